/*
 * Draws one LazyColumn item of the settings list chosen by the integer kind: a section header for
 * kinds 0 to 3, the animated version card for 4, and an 80dp spacer for anything else. The
 * companion exposes one shared instance per kind so the list can pass them as item content.
 */
package app.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.AppScreens
import app.ui.theme.AppColors

/** LazyColumn item section-header / content lambdas for the settings screen. */
class SettingsItemContent(private val kind: Int) : @Composable (LazyItemScope) -> Unit {

    /**
     * item is never read; only kind decides what is drawn.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        when (kind) {
            0 -> {
                val headerStyle: TextStyle = MaterialTheme.typography.titleSmall
                // All four headers repeat the same modifier, AppColors.muted color and
                // titleSmall style, so a change to the header look has to be made in each branch.
                Text(
                    "PUBG Auto-Focus Optimizer",
                    modifier = Modifier.padding(bottom = 8.0F.dp),
                    color = AppColors.muted,
                    style = headerStyle,
                )
            }
            1 -> {
                val headerStyle: TextStyle = MaterialTheme.typography.titleSmall
                Text(
                    "System Shortcuts",
                    modifier = Modifier.padding(bottom = 8.0F.dp),
                    color = AppColors.muted,
                    style = headerStyle,
                )
            }
            2 -> {
                // Only the License and About headers get a 16dp spacer above them, separating
                // those sections from the items before.
                Spacer(Modifier.height(16.0F.dp))
                val headerStyle: TextStyle = MaterialTheme.typography.titleSmall
                Text(
                    "License",
                    modifier = Modifier.padding(bottom = 8.0F.dp),
                    color = AppColors.muted,
                    style = headerStyle,
                )
            }
            3 -> {
                Spacer(Modifier.height(16.0F.dp))
                val headerStyle: TextStyle = MaterialTheme.typography.titleSmall
                Text(
                    "About",
                    modifier = Modifier.padding(bottom = 8.0F.dp),
                    color = AppColors.muted,
                    style = headerStyle,
                )
            }
            4 -> {
                // The version card's body is SettingsLambdas.cardContent, passed as AnimatedCard's
                // content.
                AppScreens.AnimatedCard(content = SettingsLambdas.cardContent)
            }
            else -> {
                // Reached by spacerItem with kind 5 and by any other unmatched kind, leaving 80dp
                // of empty space.
                Spacer(Modifier.height(80.0F.dp))
            }
        }
    }

    companion object {
        /**
         * Kinds follow the order 0 to 5 checked in invoke; a new kind needs its own when branch,
         * or it falls into the spacer case.
         */
        val pubgItem = SettingsItemContent(0)
        val systemItem = SettingsItemContent(1)
        val licenseItem = SettingsItemContent(2)
        val aboutItem = SettingsItemContent(3)
        val versionItem = SettingsItemContent(4)
        val spacerItem = SettingsItemContent(5)
    }
}
