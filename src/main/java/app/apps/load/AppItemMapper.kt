package app.apps.load

import com.cyravia.app.data.model.AppInfo
import kotlin.jvm.internal.Lambda

// kind 0 gives the item key, kind 1 the content type; any other kind calls every listener in the list.
class AppItemMapper(val kind: Int, val apps: List<*>) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> (apps[(p1 as Number).toInt()] as AppInfo).packageName
        1 -> {
            // The cast only checks the element; a non-AppInfo item throws ClassCastException
            // before the shared content type is returned.
            apps[(p1 as Number).toInt()] as AppInfo
            "app_diagnostic_item"
        }
        else -> {
            for (i in 0 until apps.size) {
                @Suppress("UNCHECKED_CAST")
                (apps[i] as (Any?) -> Any?).invoke(p1)
            }
            Unit
        }
    }
}
