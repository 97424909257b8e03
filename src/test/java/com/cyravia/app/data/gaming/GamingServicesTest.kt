package com.cyravia.app.data.gaming

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.optimizer.PerformanceController
import app.coroutines.MergedSuspendBlock
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.ShizukuStandIn

@RunWith(RobolectricTestRunner::class)
class GamingServicesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shizuku = ShizukuStandIn(app)
    /**
     * The preferences file holding the bridge switch and the suspended package set that the second
     * test reads and writes.
     */
    private val prefs = app.getSharedPreferences("cyravia_shizuku_prefs", Context.MODE_PRIVATE)

    @After
    fun unbind() {
        shizuku.unbind()
    }

    /**
     * Packages default to no game category and no flags; game sets CATEGORY_GAME, and flags can
     * carry the legacy game flag.
     */
    private fun install(pkg: String, game: Boolean = false, flags: Int = 0) {
        val info = ApplicationInfo().apply {
            packageName = pkg
            this.flags = flags
            if (game) category = ApplicationInfo.CATEGORY_GAME
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    /**
     * Creates the service and delivers one start command with flags 0 and start id 1.
     */
    private fun <T : android.app.Service> start(service: Class<T>): ServiceController<T> =
        Robolectric.buildService(service).create().startCommand(0, 1)

    /**
     * Polls every 20 ms of real time for up to 10 s and returns quietly on timeout, leaving the
     * assertions that follow to fail.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun gamingModeStopsAndSuspendsAppsAndPutsGamesInPerformanceMode() {
        install("com.example.chat")
        install("com.example.racer", game = true)
        @Suppress("DEPRECATION")
        install("com.example.arcade", flags = ApplicationInfo.FLAG_IS_GAME)
        install("com.tencent.ig")
        shizuku.bind()

        val gaming = start(GamingModeService::class.java)
        val controller: PerformanceController = gaming.get().gamingModeManager
        // restorePending turning true is taken as the sign that the service has finished the work
        // being checked.
        waitUntil { controller.restorePending }
        // Games by category, by the legacy flag and by known name; other apps keep their mode.
        val games = listOf("com.example.racer", "com.example.arcade", "com.tencent.ig")
        assertEquals(games.associateWith { "performance" }, shizuku.gameModes)
        assertTrue("com.example.chat" in shizuku.forceStopped && "com.example.chat" in shizuku.suspended)
        // The games being boosted are neither stopped nor suspended.
        assertTrue(games.none { it in shizuku.forceStopped || it in shizuku.suspended })
        gaming.destroy()
    }

    @Test
    fun withoutShizukuOrWithTheBridgeOffNothingIsSuspendedAndGamingModeStopsAfterTwoHours() = runTest {
        install("com.example.chat")
        install("com.example.racer", game = true)
        val service = Robolectric.buildService(GamingModeService::class.java).create().get()
        val controller = service.gamingModeManager
        controller.pendingPackages = setOf("com.example.chat")
        // Launched in the runTest scope so that runCurrent and advanceTimeBy below decide when its
        // steps run.
        launch { MergedSuspendBlock(service, 10)(this) }
        runCurrent()
        // No binder: nothing is suspended and nothing is left for restoreIfPending.
        assertFalse(controller.restorePending)
        assertEquals(emptySet<String>(), prefs.getStringSet("suspended_packages_set", emptySet()))

        // Shizuku bound but the bridge switched off on the Apps tab: no command reaches the shell.
        shizuku.bind()
        // commit rather than apply, so the switch is written before applyGameOptimizations reads
        // it.
        prefs.edit().putBoolean("shizuku_bridge_enabled", false).commit()
        controller.pendingPackages = setOf("com.example.chat")
        controller.applyGameOptimizations()
        assertEquals(emptyList<List<String>>(), shizuku.commands)

        // 7 200 000 ms is two hours. One millisecond short, the service must still be running; the
        // final millisecond plus runCurrent must stop it.
        advanceTimeBy(7_200_000L - 1)
        assertFalse(shadowOf(service).isStoppedBySelf)
        advanceTimeBy(1)
        runCurrent()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
