package app.ui.health

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.cyravia.app.data.model.AppInfo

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
                val selection = stateHolder as MutableState<Set<String>>
                // This flips relative to the checked value captured when the action was built, not
                // the current set contents. A new set is assigned each time.
                selection.value = if (checked) (selection.value - pkg) else (selection.value + pkg)
            }
            else -> {
                // Other kinds do nothing unless checked. When checked, stateHolder is passed as a
                // String to the launcher.
                if (checked) {
                    @Suppress("UNCHECKED_CAST")
                    val launcher = subject as ManagedActivityResultLauncher<String, *>
                    launcher.launch(stateHolder as String)
                }
            }
        }
    }
}
