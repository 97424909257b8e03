package settings

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.license.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toggles.TriggerToggleLambda

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val licenseKey = stringPreferencesKey("license_key")

    @Before
    fun clearKey() {
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun scrollTo(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    private fun nextStartedAction(): String? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.action

    private fun setUsageAccess(mode: Int) {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun showsTheFourSectionsAndTheVersion() {
        compose.setContent { SettingsScreen() }
        compose.onNodeWithText("Settings").assertExists()
        for (header in listOf("PUBG Auto-Focus Optimizer", "System Shortcuts", "License", "About", "1.0.0 (Pro)")) {
            scrollTo(header)
            compose.onNodeWithText(header).assertExists()
        }
    }

    @Test
    fun saveKeyStoresTheTypedKeyUnderLicenseKey() {
        compose.setContent { SettingsScreen() }
        scrollTo("SAVE KEY")
        compose.onNode(hasSetTextAction()).performTextInput("ABCD-1234-EFGH")
        compose.onNodeWithText("SAVE KEY").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("KEY SAVED")).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals("ABCD-1234-EFGH", runBlocking { app.dataStore.data.first()[licenseKey] })
    }

    @Test
    fun eachShortcutRowStartsItsSettingsScreen() {
        compose.setContent { SettingsScreen() }
        val rows = listOf(
            "Battery Optimization" to Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            "App Permissions" to Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION,
            "Developer Options" to Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
        )
        for ((title, action) in rows) {
            scrollTo(title)
            compose.onNodeWithText(title).performClick()
            compose.waitForIdle()
            assertEquals(action, nextStartedAction())
        }
    }

    @Test
    fun pubgSwitchWithoutUsageAccessLeavesTheFlagOff() {
        setUsageAccess(AppOpsManager.MODE_ERRORED)
        compose.setContent { SettingsScreen() }
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        val prefs = app.getSharedPreferences(TriggerToggleLambda.PREFS_NAME, Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStartedAction())
    }

    @Test
    fun pubgSwitchWithUsageAccessSavesTheFlag() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        compose.setContent { SettingsScreen() }
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        val prefs = app.getSharedPreferences(TriggerToggleLambda.PREFS_NAME, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false))
    }
}
