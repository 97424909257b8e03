package apps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.nav.AppNavigation
import app.shizuku.ShizukuSuspender
import app.ui.renderContent
import com.cyravia.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.LicenseServerStandIn
import stubs.ShizukuStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1200dp")
class AppsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = LicenseServerStandIn().start()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Bound per test only where a binder is wanted; withoutABinderTheCardShowsShizukuUnavailable
     * never binds it, and stop unbinds either way.
     */
    private val shizuku = ShizukuStandIn(app)
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        shizuku.unbind()
        server.close()
    }

    /**
     * Installs a package with a fixed non-localized label, which is the text the rows are matched
     * by.
     */
    private fun install(pkg: String, label: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
    }

    /** MainActivity behind the licence gate, then the main shell composed in it and the Apps tab tapped. */
    private fun openAppsTab() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { it.setContent { renderContent(false) { AppNavigation.showMainScreen() } } }
        // Tapped straight after setContent; callers then wait for the tab's own text rather than
        // assume the switch happened at once.
        compose.onNodeWithText("Apps").performClick()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun listsAppsWithShellMemoryAndRiskRefreshesAndSwitchesTheBridge() {
        install("com.example.heavy", "Heavy Game")
        install("com.example.light", "Light Notes")
        // Figures are kilobytes, so 150 * 1024 kB shows as "150 MB" and 10 * 1024 kB as "10 MB";
        // the test expects HIGH RISK for the first and LOW RISK for the second.
        shizuku.rssKb["com.example.heavy"] = 150 * 1024L
        shizuku.rssKb["com.example.light"] = 10 * 1024L
        shizuku.bind()
        openAppsTab()

        waitForText("Heavy Game")
        compose.onNodeWithText("Runtime Diagnostics").assertExists()
        compose.onNodeWithText("RUNNING APPS (2)").assertExists()
        compose.onNodeWithText("150 MB").assertExists()
        compose.onNodeWithText("HIGH RISK").assertExists()
        compose.onNodeWithText("10 MB").assertExists()
        compose.onNodeWithText("LOW RISK").assertExists()
        compose.onNodeWithText("ACTIVE").assertExists()

        // Refresh scans again: the new ps figure shows.
        shizuku.rssKb["com.example.light"] = 40 * 1024L
        compose.onNodeWithContentDescription("Refresh Apps List").performClick()
        waitForText("40 MB")
        compose.onNodeWithText("MEDIUM RISK").assertExists()

        // Bridge off: the refresh sends no command to the shell, so memory falls to 0.
        compose.onNode(isToggleable()).performClick()
        waitForText("OFF")
        // A fresh ShizukuSuspender is used, so the switch state must have been stored, not just
        // held by the screen.
        assertFalse(ShizukuSuspender(app).isBridgeEnabled())
        // Snapshot of the commands sent so far; after a refresh with the bridge off the count must
        // be unchanged.
        val sent = shizuku.commands.size
        compose.onNodeWithContentDescription("Refresh Apps List").performClick()
        // Both rows must fall to "0 MB", hence the count of two rather than any single match.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("0 MB")).fetchSemanticsNodes().size == 2 }
        assertEquals(sent, shizuku.commands.size)

        // Bridge on again: ps is read once more.
        compose.onNode(isToggleable()).performClick()
        waitForText("ACTIVE")
        assertTrue(ShizukuSuspender(app).isBridgeEnabled())
        compose.onNodeWithContentDescription("Refresh Apps List").performClick()
        waitForText("150 MB")
        // The last command must be the full ps call, showing that the refresh after re-enabling
        // went through the shell again.
        assertEquals(listOf("ps", "-A", "-o", "RSS,ARGS"), shizuku.commands.last())
    }

    @Test
    fun afterGrantingAccessARefreshShowsTheBridgeActiveWithTheShellFigures() {
        install("com.example.heavy", "Heavy Game")
        install("com.example.light", "Light Notes")
        install("com.example.idle", "Idle Clock")
        shizuku.rssKb["com.example.heavy"] = 512 * 1024L
        shizuku.rssKb["com.example.light"] = 64 * 1024L
        // With permission refused, the card offers the grant button; tapping it and refreshing is
        // expected to bring the shell figures: 512 MB as HIGH RISK and 64 MB as MEDIUM RISK.
        shizuku.permissionGranted = false
        shizuku.bind()
        openAppsTab()

        waitForText("GRANT SHIZUKU ACCESS")
        compose.onNodeWithText("PERMISSION REQUIRED").assertExists()
        compose.onNodeWithText("GRANT SHIZUKU ACCESS").performClick()
        compose.onNodeWithContentDescription("Refresh Apps List").performClick()
        waitForText("512 MB")
        compose.onNodeWithText("HIGH RISK").assertExists()
        compose.onNodeWithText("64 MB").assertExists()
        compose.onNodeWithText("MEDIUM RISK").assertExists()
        compose.onNodeWithText("ACTIVE").assertExists()
        compose.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun withoutABinderTheCardShowsShizukuUnavailable() {
        install("com.example.heavy", "Heavy Game")
        openAppsTab()
        waitForText("Heavy Game")
        compose.onNodeWithText("UNAVAILABLE").assertExists()
        compose.onNode(isToggleable()).assertDoesNotExist()
        // Without a binder no memory figure is read, so the single row shows zero.
        compose.onNodeWithText("0 MB").assertExists()
    }
}
