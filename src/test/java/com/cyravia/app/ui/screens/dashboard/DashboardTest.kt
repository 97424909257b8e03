/*
 * Checks the Dashboard tab against figures fixed in Robolectric's shadows. Memory info, storage
 * stats for the data directory and a sticky battery broadcast are set before each test; then
 * MainActivity is launched and the main shell composed. The tests scroll the Dashboard's list to
 * each expected text. They also exercise the DND Shield switch with and without
 * notification-policy access. The notification manager's interruption filter and the next started
 * activity show what the switch and the grant button did.
 */
package com.cyravia.app.ui.screens.dashboard

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.nav.AppNavigation
import app.ui.renderContent
import com.cyravia.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import stubs.LicenseServerStandIn

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)!!
    private val server = LicenseServerStandIn().start()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * One GiB in bytes, so 8 * gib total with 3 * gib available gives the 8192 MB total and 5120
     * MB used on the memory card.
     */
    private val gib = 1024L * 1024L * 1024L

    /** 8 GiB RAM with 3 GiB available, 16 GiB storage with 5 GiB free, battery at 42.0 °C. */
    @Before
    fun setFigures() {
        val memoryInfo = ActivityManager.MemoryInfo().apply { totalMem = 8 * gib; availMem = 3 * gib }
        shadowOf(app.getSystemService(ActivityManager::class.java)!!).setMemoryInfo(memoryInfo)
        // Storage is registered in blocks of ShadowStatFs.BLOCK_SIZE, so the byte sizes are
        // divided by it; free and available get the same count, which the card reads as 5 GB free.
        val blocks = (16 * gib / ShadowStatFs.BLOCK_SIZE).toInt()
        val free = (5 * gib / ShadowStatFs.BLOCK_SIZE).toInt()
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, free, free)
        // EXTRA_TEMPERATURE is in tenths of a degree, so 420 reads as 42.0 °C; level 80 of scale
        // 100 is 80 %.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 420)
        )
    }

    @After
    fun stop() {
        scenario?.close()
        server.close()
    }

    /** Begins behind the licence gate, then composes the "main" route, whose start tab is the Dashboard. */
    private fun openMain() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { it.setContent { renderContent(false) { AppNavigation.showMainScreen() } } }
        // "System Memory" marks the Dashboard as composed; no test goes on before it shows.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("System Memory")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun scrollTo(text: String) {
        // The first node with a scroll action is taken to be the Dashboard's list.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    private fun assertShown(vararg texts: String) {
        for (text in texts) {
            scrollTo(text)
            compose.onNodeWithText(text).assertExists()
        }
    }

    private fun switchShield() {
        scrollTo("DND Shield")
        // The shield switch is found as the only toggleable node; waitForIdle lets its effects
        // settle before any check.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
    }

    @Test
    fun showsTheLiveFiguresAndTheGamingReadinessComputedFromThem() {
        openMain()
        assertShown(
            "5120 MB / 8192 MB",                      // memory card: used of total
            "Gaming Readiness Index",
            "69%", "Fair", "Device running warm",     // RAM 62.5 %, 42 °C, CPU 0 %: 0.4·92.9 + 0.4·30 + 0.2·100
            "42.0\u00b0C", "3.0 GB Free", "Low",      // thermal state, RAM margin, activity pressure
            "Processor Usage", "0%",
            "Internal Storage", "5 GB Free",
        )
    }

    @Test
    fun shieldWithoutPolicyAccessIsPendingAndGrantOpensTheAccessSettings() {
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false)
        openMain()
        switchShield()
        assertShown("DND PENDING AUTHORIZATION", "THERMAL COOLING ON")
        compose.onNodeWithText("BALANCED READY").assertDoesNotExist()
        // Without access the filter must stay at ALL: the shield only reports pending.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)

        scrollTo("GRANT DND ACCESS")
        compose.onNodeWithText("GRANT DND ACCESS").performClick()
        // The grant button must start the notification-policy access settings screen.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun shieldWithPolicyAccessSetsPriorityAndSwitchingOffRestoresAll() {
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        openMain()
        switchShield()
        assertShown("DND SHIELD ACTIVE", "THERMAL COOLING ON")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter)

        // A second toggle switches the shield off, which must remove its line and set the filter
        // back to ALL.
        switchShield()
        compose.onNodeWithText("DND SHIELD ACTIVE").assertDoesNotExist()
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
    }
}
