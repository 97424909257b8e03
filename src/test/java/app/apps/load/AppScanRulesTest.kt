package app.apps.load

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Debug
import androidx.test.core.app.ApplicationProvider
import app.license.AppScanner
import app.shizuku.ShizukuSuspender
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import stubs.ShizukuStandIn

/** Robolectric's ActivityManager has no process memory: each pid here has a PSS of pid MiB. */
@Implements(ActivityManager::class)
class ProcessMemoryShadow : ShadowActivityManager() {
    /**
     * Dalvik PSS is in KiB, so pid x 1024 gives pid MiB: pid 13 yields the 13 MiB expected for
     * run.pss.
     */
    @Implementation
    protected fun getProcessMemoryInfo(pids: IntArray): Array<Debug.MemoryInfo> =
        Array(pids.size) { i -> Debug.MemoryInfo().apply { dalvikPss = pids[i] * 1024 } }
}

@RunWith(RobolectricTestRunner::class)
class AppScanRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val shizuku = ShizukuStandIn(app)

    @After
    fun unbind() {
        shizuku.unbind()
    }

    private fun install(
        pkg: String,
        rssMb: Long? = null,
        system: Boolean = false,
        receivers: Int = 0,
        services: Int = 0,
        vararg permissions: String,
    ) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = pkg
                if (system) flags = ApplicationInfo.FLAG_SYSTEM
            }
            this.receivers = Array(receivers) { ActivityInfo().apply { packageName = pkg; name = "$pkg.R$it" } }
            this.services = Array(services) { ServiceInfo().apply { packageName = pkg; name = "$pkg.S$it" } }
            requestedPermissions = arrayOf(*permissions)
        })
        if (rssMb != null) shizuku.rssKb[pkg] = rssMb * 1024
    }

    private fun addLauncher(pkg: String) {
        // Registers a launcher activity for the package; the first test shows a system app with
        // one stays in the scan while one without is dropped.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } },
        )
    }

    /**
     * Each call makes a new scanner with an empty cache; the third test reuses one to observe the
     * cache.
     */
    private fun scanner() = AppScanner(app, ShizukuSuspender(app))

    @Test
    fun riskFollowsTheThresholdsAndTheListIsHighestFirst() {
        // Memory over 100 MiB rates HIGH, over 30 MEDIUM, and 30 or less LOW; the packages exactly
        // at 100 and 30 show both comparisons are strict.
        install("mem.above100", rssMb = 101)
        install("mem.at100", rssMb = 100)
        install("mem.above30", rssMb = 31)
        install("mem.at30", rssMb = 30)
        // 3 receivers + WAKE_LOCK estimate 3*2+1+3 = 10: not above 10.
        install("recv.ten", receivers = 3, permissions = arrayOf(Manifest.permission.WAKE_LOCK))
        install("recv.eleven", receivers = 5)
        // 5 services + RECEIVE_BOOT_COMPLETED = 6: above 5.
        install("svc.six", services = 5, permissions = arrayOf(Manifest.permission.RECEIVE_BOOT_COMPLETED))
        // Three services and no permissions rate MEDIUM, while five receivers alone already rate
        // HIGH.
        install("svc.three", services = 3)
        // A system app with a launcher entry rates LOW despite 500 MiB; sys.hidden, lacking one,
        // is absent from the result.
        install("sys.launcher", rssMb = 500, system = true)
        addLauncher("sys.launcher")
        install("sys.hidden", rssMb = 500, system = true)
        install("sus.heavy", rssMb = 500)
        // commit() writes synchronously, so the suspended set is stored before the scan reads it;
        // sus.heavy then rates NONE with zero memory.
        ShizukuSuspender(app).prefs.edit().putStringSet("suspended_packages_set", setOf("sus.heavy")).commit()
        shizuku.bind()

        val apps = runBlocking { scanner().scan() }

        // Map equality also proves that no other package, such as sys.hidden, appears.
        assertEquals(
            mapOf(
                "mem.above100" to "HIGH", "mem.at100" to "MEDIUM", "mem.above30" to "MEDIUM", "mem.at30" to "LOW",
                "recv.ten" to "MEDIUM", "recv.eleven" to "HIGH", "svc.six" to "HIGH", "svc.three" to "MEDIUM",
                "sys.launcher" to "LOW", "sus.heavy" to "NONE",
            ),
            apps.associate { it.packageName to it.noiseRating },
        )
        assertEquals(0L, apps.single { it.packageName == "sus.heavy" }.estimatedMemoryBytes)
        // sortedBy is stable, so this holds only if the scan already returned HIGH, then MEDIUM,
        // LOW and NONE.
        assertEquals(
            apps.map { it.noiseRating }.sortedBy { listOf("HIGH", "MEDIUM", "LOW", "NONE").indexOf(it) },
            apps.map { it.noiseRating },
        )
    }

    @Test
    @Config(shadows = [ProcessMemoryShadow::class])
    fun runningProcessMemoryComesFromPsElseFromProcessMemory() {
        install("run.ps", rssMb = 40)
        install("run.pss")
        val am = app.getSystemService(ActivityManager::class.java)
        fun process(pid: Int, pkg: String) = ActivityManager.RunningAppProcessInfo(pkg, pid, arrayOf(pkg))
        // run.ps has two processes, pids 11 and 12, whose PSS would be 11 and 12 MiB; the expected
        // 40 MiB shows the ps figure wins.
        shadowOf(am).setProcesses(listOf(process(11, "run.ps"), process(12, "run.ps"), process(13, "run.pss")))
        shizuku.bind()

        val apps = runBlocking { scanner().scan() }

        assertEquals(listOf("run.ps", "run.pss"), apps.map { it.packageName }.sorted())
        assertEquals(40L * 1024 * 1024, apps.single { it.packageName == "run.ps" }.estimatedMemoryBytes)
        assertEquals(13L * 1024 * 1024, apps.single { it.packageName == "run.pss" }.estimatedMemoryBytes)
    }

    @Test
    fun withoutTheBridgeInstalledAppsShowNoMemoryAndALaterScanKeepsTheCache() {
        install("com.example.game", rssMb = 200)
        val scanner = scanner()

        val first = runBlocking { scanner.scan() }
        // Unbound, the scan reports zero memory and not running even though 200 MiB is registered.
        assertEquals(0L, first.single().estimatedMemoryBytes)
        assertEquals(false, first.single().isRunning)

        shizuku.bind()
        // After binding, a plain scan returns the cached list unchanged; scan(true) rescans and
        // reads the 200 MiB.
        assertEquals(first, runBlocking { scanner.scan() })
        assertEquals(200L * 1024 * 1024, runBlocking { scanner.scan(true) }.single().estimatedMemoryBytes)
    }
}
