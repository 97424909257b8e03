/*
 * Fills the settings lazy list in a fixed order, each section header followed by its card: PUBG,
 * System, License, then About with the version line and a closing spacer. Each item builds its
 * content object when it composes. The two SettingsScreenContent items differ only in the index
 * they are given.
 */
package app.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.settings.DashboardListContent
import app.settings.SettingsItemContent
import app.settings.SettingsScreenContent

/**
 * The settings list: each section header of [SettingsItemContent] followed by its card, then the
 * closing spacer.
 */
class PreferenceListContent(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val preferences: SharedPreferences,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { SettingsItemContent.pubgItem(this) }
        // The PUBG card gets the context, the shared Boolean state and the preferences, along with
        // index 0.
        scope.item { DashboardListContent(context, state, preferences, 0)(this) }
        scope.item { SettingsItemContent.systemItem(this) }
        scope.item { SettingsScreenContent(context, 0)(this) }
        scope.item { SettingsItemContent.licenseItem(this) }
        scope.item { SettingsScreenContent(context, 1)(this) }
        scope.item { SettingsItemContent.aboutItem(this) }
        scope.item { SettingsItemContent.versionItem(this) }
        scope.item { SettingsItemContent.spacerItem(this) }
    }
}
