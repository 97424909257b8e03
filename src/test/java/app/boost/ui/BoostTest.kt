/*
 * Drives the boost flow end to end under Robolectric: it installs four user apps and one system
 * app, marks one as already suspended, opens the dashboard, picks apps in the confirmation dialog
 * and confirms. It then runs the started GamingModeService by hand and checks, through
 * ShizukuStandIn, which apps were force-stopped and suspended and that the stored suspended set
 * keeps the earlier entry.
 */
package app.boost.ui

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.renderContent
import com.cyravia.app.MainActivity
import com.cyravia.app.data.gaming.GamingModeService
import dashboard.DashboardScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ShizukuStandIn

// Tall enough for the dialog to compose every row of its list.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shizuku = ShizukuStandIn(app)

    @After
    fun unbind() {
        shizuku.unbind()
    }

    /**
     * The label becomes the app's row text in the dialog, which the test finds by that text.
     */
    private fun install(pkg: String, label: String, system: Boolean = false) {
        val info = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        if (system) {
            // A launcher entry, so the scan keeps this system app and only the boost's own rule drops it.
            val activity = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(activity)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }

    /**
     * Polls the semantics tree for up to 10 seconds, because the awaited text appears some time
     * after the tap that leads to it.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun boostListsTheCandidatesAndSuspendsTheChosenApps() {
        install("com.example.chat", "Chat")
        install("com.example.mail", "Mail")
        install("com.example.notes", "Notes")
        install("com.example.frozen", "Frozen")
        install("com.android.dialer", "Dialer", system = true)
        // Frozen was suspended by an earlier boost.
        app.getSharedPreferences("cyravia_shizuku_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("suspended_packages_set", setOf("com.example.frozen")).commit()
        shizuku.suspended += "com.example.frozen"
        // 200 MiB given in KiB, shown in Chat's row as "200 MB RAM".
        shizuku.rssKb["com.example.chat"] = 200 * 1024
        shizuku.bind()

        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Puts the dashboard alone on screen so the test can tap its boost button.
        scenario.onActivity { it.setContent { renderContent(false) { DashboardScreen() } } }
        compose.onNodeWithText("EXTREME DEEP BOOST").performClick()
        // Advances the paused main looper by 1.5 s of fake time, so work posted with a delay up to
        // that long runs before the dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        // The non-system, non-suspended apps, with the memory ps reports.
        waitForText("Awaiting User Confirmation...")
        compose.onNodeWithText("200 MB RAM").assertExists()
        for (listed in listOf("Mail", "Notes")) compose.onNodeWithText(listed).assertExists()
        for (left in listOf("Frozen", "Dialer")) compose.onNodeWithText(left).assertDoesNotExist()

        // A second tap takes an app off the selection again.
        for (row in listOf("Chat", "Notes", "Mail", "Notes")) compose.onNodeWithText(row).performClick()
        // After the taps Chat and Mail are selected and Notes is not, which is the chosen set
        // asserted below.
        compose.onNodeWithText("CONFIRM & BOOST").performClick()
        waitForText("Optimization Complete! Gaming mode active.")

        // The boost started gaming mode, which applies the chosen set through Shizuku.
        val started = shadowOf(app).nextStartedService
        // nextStartedService takes the first started intent, whose component must be
        // GamingModeService.
        assertEquals(GamingModeService::class.java.name, started.component?.className)
        // Robolectric does not run started services itself, so the test builds one from the same
        // intent and calls onCreate and onStartCommand.
        val service = Robolectric.buildService(GamingModeService::class.java, started).create().startCommand(0, 1)
        val chosen = setOf("com.example.chat", "com.example.mail")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to 10 s for restorePending, which the checks below take as the sign that
        // force-stops and suspensions are done.
        while (!service.get().gamingModeManager.restorePending && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(chosen, shizuku.forceStopped)
        assertEquals(chosen + "com.example.frozen", shizuku.suspended)
        assertEquals(
            chosen + "com.example.frozen",
            app.getSharedPreferences("cyravia_shizuku_prefs", Context.MODE_PRIVATE).getStringSet("suspended_packages_set", null)
        )
        service.destroy()

        // DONE must close the dialog, and the dashboard list must then scroll to an OPTIMIZED
        // entry; performScrollToNode fails if none exists.
        compose.onNodeWithText("DONE").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Optimization Complete! Gaming mode active.").assertDoesNotExist()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("OPTIMIZED"))
        scenario.close()
    }
}
