/*
 * Draws one row of a lazy app list for a given index, in one of two forms chosen by kind. Kind 0
 * takes an AppInfo from an ArrayList and shows a checkbox tied to a shared set of selected package
 * names, the app name and its estimated RAM. Clicking that row toggles the package through
 * PackageToggleAction. Kind 1 takes the AppInfo from any List and hands the whole row to
 * AppDiagnosticItem.
 */
package app.ui.health

import app.apps.load.AppDiagnosticItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyravia.app.data.model.AppInfo
import theme.AppColors

class AppListContent(
    val kind: Int, // 0 = selectable app row, 1 = app row with a callback
    val items: Any?,
    val selectionState: Any?
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Both kinds are itemsIndexed content: a LazyItemScope and an index.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val selectedApps = selectionState as MutableState<Set<String>>
            val app = (items as ArrayList<*>)[index] as AppInfo
            // Selection is keyed by package name, so two AppInfo entries with the same packageName
            // show and toggle together.
            val isSelected = selectedApps.value.contains(app.packageName)

            // remembered click action, renewed when the selection or the app changes
            val onClick = remember(isSelected, app) { PackageToggleAction(0, app, selectedApps, isSelected) }
            // The same 16 dp serves as the row padding and as the gap between the checkbox and the
            // text.
            val spacing = 16.dp
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // toggle colors: each unspecified color falls back to the theme default
                val checkedColor = AppColors.Primary
                val uncheckedColor = Color.Gray
                // The checkbox gets no change handler of its own: clicks on the row toggle the
                // selection, and the box only mirrors isSelected.
                Checkbox(isSelected, null, colors = CheckboxDefaults.colors(checkedColor = checkedColor, uncheckedColor = uncheckedColor))
                Spacer(Modifier.width(spacing))
                // The weight lets the text column take the width left over after the checkbox and
                // spacer.
                Column(Modifier.weight(1f)) {
                    Text(app.appName, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                    // Integer division rounds down, so 1,572,864 bytes gives 1 MB, and anything
                    // under 1,048,576 bytes gives 0, which shows the idle text.
                    val megabytes = app.estimatedMemoryBytes / 1024L / 1024L
                    Text(
                        if (megabytes > 0L) "$megabytes MB RAM" else "Idle / Inactive",
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        } else {
            // Kind 1 delegates the whole row to AppDiagnosticItem and treats selectionState as
            // the callback that receives the AppInfo.
            val app = (items as List<*>)[index] as AppInfo
            @Suppress("UNCHECKED_CAST")
            val onSelect = selectionState as (AppInfo) -> Unit
            AppDiagnosticItem(app, onSelect)
        }
    }
}
