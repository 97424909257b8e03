package app.ui.health

import com.cyravia.app.data.model.AppInfo
import h0.y0_2

class PackageToggleAction(
    val kind: Int,
    val subject: Any?,
    val stateHolder: Any?,
    val checked: Boolean
) : () -> Unit {

    // kind 0: removes the package from the set when it is in it, adds it otherwise
    override fun invoke() {
        when (kind) {
            0 -> {
                val pkg = (subject as AppInfo).packageName
                @Suppress("UNCHECKED_CAST")
                val st = stateHolder as y0_2<Set<String>>
                // This flips relative to the checked value captured when the action was built, not
                // the current set contents. A new set is assigned each time.
                st.value = if (checked) (st.value - pkg) else (st.value + pkg)
            }
            else -> {
                // Other kinds do nothing unless checked. When checked, stateHolder is passed as a
                // String to settings.a.b.
                if (checked) {
                    val settings = subject as r3.e_2
                    settings.a.b(stateHolder as String)
                }
            }
        }
    }
}
