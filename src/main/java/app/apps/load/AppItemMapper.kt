package app.apps.load

import com.cyravia.app.data.model.AppInfo
import kotlin.jvm.internal.Lambda

// kind 0 gives the item key, kind 1 the content type; any other kind calls every listener in the list.
class AppItemMapper(val kind: Int, val apps: List<*>) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(index: Any?): Any = when (kind) {
        0 -> (apps[(index as Number).toInt()] as AppInfo).packageName
        1 -> {
            // The cast only checks the element; a non-AppInfo item throws ClassCastException
            // before the shared content type is returned.
            apps[(index as Number).toInt()] as AppInfo
            "app_diagnostic_item"
        }
        else -> {
            for (i in 0 until apps.size) {
                @Suppress("UNCHECKED_CAST")
                (apps[i] as (Any?) -> Any?).invoke(index)
            }
            Unit
        }
    }
}
