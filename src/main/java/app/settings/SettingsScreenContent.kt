/*
 * Builds one lazy-list item whose content depends on kind, fixed at construction; the item scope
 * argument is not used.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.AppScreens

// Kind 0 shows the shortcut card; any other kind shows SettingsSection.
class SettingsScreenContent(val context: Context, val kind: Int) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        when (kind) {
            0 -> {
                AppScreens.AnimatedCard {
                    // The one-argument constructor yields the shortcut column, built fresh here
                    // and invoked at once inside the card.
                    SettingsSectionsContent(
                        context
                    )()
                }
            }
            else -> {
                SettingsComponents.SettingsSection(context)
            }
        }
    }
}
