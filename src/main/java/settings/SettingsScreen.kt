/*
 * Shows the settings list under its top bar, with the auto-launch switch seeded from the same
 * preferences file and key that TriggerToggleLambda writes, so it reopens in the last saved
 * position.
 */
package settings

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.settings.DashboardListContent
import app.settings.SettingsContent
import toggles.TriggerToggleLambda

/** The Settings tab: top bar and the settings list, with the PUBG auto-launch flag from its preferences. */
@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    val preferences = remember { context.getSharedPreferences(TriggerToggleLambda.PREFS_NAME, Context.MODE_PRIVATE) }
    // A missing key reads as false, so auto-launch starts off; remember keeps this state across
    // recompositions while the list content is rebuilt each time.
    val autoLaunchState = remember { mutableStateOf(preferences.getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false)) }
    val listContent = DashboardListContent(context, autoLaunchState, preferences, 1)
    Scaffold(
        topBar = { SettingsContent.topBarContent() },
        content = { listContent(it) },
    )
}
