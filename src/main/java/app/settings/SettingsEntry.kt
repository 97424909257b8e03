/*
 * Lets one settings row be stored and passed around as a composable function value, holding its
 * icon, texts, enabled flag and click handler until it is called.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Re-runs SettingsItem with the captured arguments on recomposition.
class SettingsEntry(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val onClick: () -> Any?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SettingsComponents.SettingsItem(
            icon,
            title,
            subtitle,
            enabled,
            onClick
        )
    }
}
