/*
 * Tests the settings screen both alone and through the launch monitor it can start. For most
 * checks, SettingsScreen is set straight onto the rule's own activity: its section headers, saving
 * a typed key into the preferences DataStore, the system shortcut rows and the auto-launch switch.
 * The switch depends on usage access from AppOpsManager. With access granted, the test runs the
 * started monitor service and feeds it foreground events through UsageStatsManager's shadow. It
 * then checks, through ShizukuStandIn and the notification manager, that other apps are stopped
 * and suspended while the game is in front and restored afterwards. @Before clears the DataStore,
 * so each test starts without a key.
 */
package settings

import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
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
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.license.dataStore
import com.cyravia.app.MainActivity
import com.cyravia.app.data.gaming.PubgLaunchMonitorService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ShizukuStandIn
import toggles.TriggerToggleLambda

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val licenseKey = stringPreferencesKey("license_key")
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val shizuku = ShizukuStandIn(app)

    @Before
    fun clearKey() {
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun scrollTo(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    @After
    fun unbind() {
        shizuku.unbind()
    }

    /**
     * Takes the next activity intent from the shadow's queue, so each call consumes one started
     * activity and returns null when none is left.
     */
    private fun nextStartedAction(): String? = shadowOf(application).nextStartedActivity?.action

    /**
     * Sets the usage-stats app-op for this process's uid and package, the permission the
     * auto-launch switch looks at.
     */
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
        // Each tap must start its own settings action; since nextStartedAction consumes the queue,
        // a row that started nothing would fail the equality.
        for ((title, action) in rows) {
            scrollTo(title)
            compose.onNodeWithText(title).performClick()
            compose.waitForIdle()
            assertEquals(action, nextStartedAction())
        }
    }

    @Test
    fun pubgSwitchWithoutUsageAccessLeavesTheFlagOff() {
        // MODE_ERRORED denies usage access, so the switch must leave the flag false and open the
        // usage access settings instead.
        setUsageAccess(AppOpsManager.MODE_ERRORED)
        compose.setContent { SettingsScreen() }
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        val prefs = app.getSharedPreferences(TriggerToggleLambda.PREFS_NAME, Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStartedAction())
    }

    @Test
    fun pubgSwitchStartsTheMonitorWhichDedicatesTheDeviceWhilePubgIsInFront() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        for (pkg in listOf("com.example.chat", "com.example.music", "com.pubg.imobile")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            })
        }
        shizuku.bind()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        // The filter is set to PRIORITY beforehand, so the later return to ALL shows that the
        // monitor restored notifications.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        compose.setContent { SettingsScreen() }
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        val prefs = app.getSharedPreferences(TriggerToggleLambda.PREFS_NAME, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false))
        val started = shadowOf(application).nextStartedService
        assertEquals(PubgLaunchMonitorService::class.java.name, started.component?.className)
        // The monitor is built from the very intent the switch started, then created and started
        // once.
        val monitor = Robolectric.buildService(PubgLaunchMonitorService::class.java, started).create().startCommand(0, 1)

        // PUBG comes to the front: every other app is stopped and suspended, the game is boosted.
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // An ACTIVITY_RESUMED event at the current time is what puts the game in front for the
        // monitor.
        usage.addEvent("com.pubg.imobile", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        // The wait is on the game's performance mode; once that is set, the suspended and
        // force-stopped sets are compared with the two other apps.
        compose.waitUntil(10_000) { shizuku.gameModes["com.pubg.imobile"] == "performance" }
        val others = setOf("com.example.chat", "com.example.music")
        assertEquals(others, shizuku.suspended.toSet())
        assertEquals(others, shizuku.forceStopped.toSet())

        // Another app comes to the front: what the boost changed is restored.
        usage.addEvent("com.example.chat", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        compose.waitUntil(10_000) { notifications.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL }
        assertEquals(emptySet<String>(), shizuku.suspended.toSet())
        assertEquals("standard", shizuku.gameModes["com.pubg.imobile"])

        // A restart with the flag saved starts the monitor again; switching off stops it.
        ActivityScenario.launch(MainActivity::class.java).close()
        assertEquals(started.component, shadowOf(application).nextStartedService.component)
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        // Switching off must stop the same monitor component, as read from the shadow's
        // stopped-service queue.
        assertEquals(started.component, shadowOf(application).nextStoppedService.component)
        monitor.destroy()
    }
}
