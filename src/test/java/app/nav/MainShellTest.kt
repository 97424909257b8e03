/*
 * Drives the main shell under Robolectric. MainActivity is launched, its content is replaced by
 * the main screen composed through renderContent, and the bottom tabs are found by label together
 * with selection semantics. The test checks which tab is selected at the start. It then taps each
 * tab in turn, waits for that tab's screen text, and checks that exactly one tab is selected. A
 * licence server is started with each test instance and closed in stop, after the activity
 * scenario.
 */
package app.nav

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.ui.renderContent
import com.cyravia.app.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LicenseServerStandIn

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started when the test instance is built, before MainActivity is launched, so the licence
     * gate has a server for as long as the activity runs; stop closes it after the scenario.
     */
    private val server = LicenseServerStandIn().start()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        server.close()
    }

    /**
     * Matching on isSelectable as well as the label keeps the lookup on the tab itself when a
     * screen shows the same word as a heading, such as the Settings title.
     */
    private fun tab(label: String) = compose.onNode(isSelectable() and hasText(label))

    /**
     * Polls for up to 10 000 ms until at least one node carries the text; waitUntil fails the test
     * if the time runs out.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun mainShowsFourTabsDashboardFirstAndATapSwitchesTab() {
        // Begins behind the licence gate, then composes the "main" route in the Hilt activity.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { it.setContent { renderContent(false) { AppNavigation.showMainScreen() } } }

        val tabs = listOf("Dashboard", "Apps", "Insights", "Settings")
        // The four tabs by their labels; Dashboard is the start tab.
        waitForText("Vitalis")
        tab("Dashboard").assertIsSelected()
        for (label in tabs.drop(1)) tab(label).assertIsNotSelected()

        // Each tap selects its tab alone and shows that tab's screen.
        val screenTexts = mapOf(
            "Apps" to "Runtime Diagnostics",
            "Insights" to "Telemetry Insights",
            "Settings" to "PUBG Auto-Focus Optimizer",
            "Dashboard" to "Vitalis",
        )
        // mapOf keeps insertion order, so the taps go Apps, Insights, Settings and end back on
        // Dashboard; tabs - label drops only the tapped tab from the four.
        for ((label, screenText) in screenTexts) {
            tab(label).performClick()
            waitForText(screenText)
            tab(label).assertIsSelected()
            for (other in tabs - label) tab(other).assertIsNotSelected()
        }
    }
}
