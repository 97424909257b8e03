/*
 * Holds three composable lambdas as singletons so the same instances are reused; each one forwards
 * to one SettingsContent function.
 */
package app.settings

import androidx.compose.runtime.Composable

/** Shared content lambdas of the settings screen. */
object SettingsLambdas {
    val titleContent: @Composable () -> Unit = { SettingsContent.settingsContent() }
    val cardContent: @Composable () -> Unit = { SettingsContent.versionContent() }
    val keyFieldLabel: @Composable () -> Unit = { SettingsContent.licenseContent() }
}
