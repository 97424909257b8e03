/*
 * Exercises the Insights tab inside MainActivity's main shell. Battery temperature, RAM and
 * storage are set through Robolectric shadows by setFigures before the tab opens. The tests check
 * that high figures raise the three contention cluster cards and calm ones the optimal card, and
 * that the TUNER view lists its tip cards. The stress test must read the temperature before and
 * after a change during the run, grade the run from three scores, and return to its start button
 * on RECALIBRATE. Texts are matched by substring where the screens embed figures in sentences.
 */
package insights

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/** The Insights tab as the app shows it: the main shell composed in MainActivity, Insights tapped. */
@RunWith(RobolectricTestRunner::class)
// The STRESS TEST result doesn't scroll: with real font metrics (native graphics, which Robolectric
// has for x86 Linux only) RECALIBRATE needs a window about 860 dp high; the legacy graphics used
// here measure every text line 36 dp high, so 960 dp.
@Config(qualifiers = "w411dp-h960dp")
class InsightsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * One GB in bytes; 8 * gb / 20 available out of 8 * gb is 5 % free, the 95 % used the hot test
     * expects.
     */
    private val gb = 1024L * 1024 * 1024

    @After
    fun close() {
        scenario?.close()
    }

    /** Battery temperature in °C, RAM total and free, and storage used as a share of 1000 blocks. */
    private fun setFigures(tempC: Float, totalRam: Long, availRam: Long, storageUsedPermille: Int) {
        // Temperature goes in tenths of a degree, so 43f becomes 430 and 34f becomes 340; level
        // and scale stay fixed at 80 of 100.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, (tempC * 10).toInt())
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val memoryInfo = ActivityManager.MemoryInfo().apply { totalMem = totalRam; availMem = availRam }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memoryInfo)
        // Storage is 1000 blocks, so 940 leaves 60 free and available blocks and reads as 94 %
        // used.
        val free = 1000 - storageUsedPermille
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, free, free)
    }

    private fun openInsights() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { it.setContent { renderContent(false) { AppNavigation.showMainScreen() } } }
        compose.onNodeWithText("Insights").performClick()
        // Holds until the Insights title has composed, so later lookups see the tab rather than
        // the Dashboard.
        waitForText("Telemetry Insights")
    }

    /**
     * Defaults to 10 000 ms; the stress test passes 30 000 so the run has time to finish.
     */
    private fun waitForText(text: String, ms: Long = 10_000) = compose.waitUntil(ms) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun scrollTo(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true))
    }

    @Test
    fun hotFiguresShowTheThreeContentionClusters() {
        // 43 °C, 95 % of 8 GB RAM used, 94 % of storage used.
        setFigures(43f, 8 * gb, 8 * gb / 20, 940)
        openInsights()
        waitForText("Resource Contention Clusters")
        compose.onNodeWithText("Telemetry Integrity Optimal").assertDoesNotExist()
        // Each card is scrolled into view before its text is checked, since the cards may not all
        // fit on one screen.
        scrollTo("Thermal-CPU Contention")
        compose.onNodeWithText("A battery temperature of 43.0°C", substring = true).assertExists()
        compose.onNodeWithText("PAUSE ACTIVITY").assertExists()
        scrollTo("Memory-Service Contention")
        compose.onNodeWithText("Elevated RAM footprint (95% of 8.0GB)", substring = true).assertExists()
        scrollTo("Storage Clutter Pressure")
        compose.onNodeWithText("heavily utilized (94%)", substring = true).assertExists()
    }

    @Test
    fun calmFiguresShowTheOptimalCard() {
        // 30 °C, half of 8 GB free and half of storage used: the test expects none of the cluster
        // cards at these figures.
        setFigures(30f, 8 * gb, 4 * gb, 500)
        openInsights()
        waitForText("Telemetry Integrity Optimal")
        compose.onNodeWithText("SUCCESS").assertExists()
        for (title in listOf("Thermal-CPU Contention", "Memory-Service Contention", "Storage Clutter Pressure")) {
            compose.onNodeWithText(title).assertDoesNotExist()
        }
    }

    @Test
    fun tunerShowsTheFourTipCards() {
        // No setFigures here: the tip cards are expected whatever the shadows report.
        openInsights()
        compose.onNodeWithText("TUNER").performClick()
        waitForText("PUBG MOBILE SETTINGS OPTIMIZER")
        for (title in listOf("Graphics & Frame Rate", "Advanced Rendering Filters", "Audio SFX & UI Control", "Physical Cooling & Chassis")) {
            scrollTo(title)
            compose.onNodeWithText(title).assertExists()
        }
    }

    @Test
    fun stressTestRunsToAGradeAndRecalibrateReturnsToStart() {
        setFigures(30f, 8 * gb, 3 * gb, 500)
        openInsights()
        compose.onNodeWithText("STRESS TEST").performClick()
        compose.onNodeWithText("START STRESS TEST").performClick()
        waitForText("STRESSING ALL CORES")
        // The run must first report the starting 30.0 °C, so that the later reading is measured
        // against it.
        waitForText("30.0°C")
        // The battery warms 4 °C during the run.
        setFigures(34f, 8 * gb, 3 * gb, 500)
        waitForText("GAMING POTENTIAL SCORE", 30_000)
        // Thermal 100 - 4 x 5 = 80, CPU 80 (no load sampled on the host), memory 70 (3 GB free):
        // 24 + 21 + 32 = 77, grade B.
        compose.onNodeWithText("B").assertExists()
        compose.onNodeWithText("Max: 34.0°C (Δ+4.0°C)").assertExists()
        // Collects every text holding "/100" in screen order: the overall score first, then the
        // three component scores.
        val scores = compose.onAllNodes(hasText("/100", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].first().text }
        assertEquals(listOf("GAMING POTENTIAL SCORE: 77/100", "80/100", "80/100", "70/100"), scores)
        compose.onNodeWithText("RECALIBRATE").performClick()
        waitForText("START STRESS TEST")
    }
}
