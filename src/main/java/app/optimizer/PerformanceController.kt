/*
 * Suspends non-game apps and switches games to the performance game mode through Shizuku shell
 * commands, then reverts both. applyGameOptimizations records each package it successfully changed
 * in suspendedPackages and performancePackages, copies them into the pending sets and raises
 * restorePending. restoreIfPending reverts only the pending sets, while setDndEnabled(false)
 * reverts the tracked sets; both then reset the interruption filter to ALL when policy access is
 * granted. updateStatus publishes status messages built from notification access, battery
 * temperature and RAM usage, but only while dndEnabled is true.
 */
package app.optimizer

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.apps.load.scan
import app.license.AppScanner
import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.model.SystemInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PerformanceController(
    private val context: Context,
    private val shizukuManager: ShizukuSuspender,
    private val appRepository: AppScanner
) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val _dndEnabled = MutableStateFlow(false)
    val dndEnabled: StateFlow<Boolean> = _dndEnabled.asStateFlow()

    private val _status = MutableStateFlow<List<String>>(emptyList())
    val status: StateFlow<List<String>> = _status.asStateFlow()

    /**
     * Holds packages suspended by this controller; a package is added only when suspendPackage
     * reports success, and the set is emptied by setDndEnabled(false).
     */
    private val suspendedPackages = mutableSetOf<String>()
    private val performancePackages = mutableSetOf<String>()

    /**
     * Set at the end of applyGameOptimizations and cleared by restoreIfPending before it reverts,
     * so a second restoreIfPending call does nothing until the next apply.
     */
    var restorePending = false
    val pendingUnboostPackages = mutableSetOf<String>()
    val pendingStandardPackages = mutableSetOf<String>()
    /**
     * Optional preset target list; null means applyGameOptimizations scans installed apps instead.
     */
    var pendingPackages: Set<String>? = null

    suspend fun applyGameOptimizations() {
        // Returns before any change, leaving restorePending and the pending sets untouched, when
        // Shizuku is not ready.
        if (!ShizukuSuspender.isShizukuReady()) return

        System.gc()
        Runtime.getRuntime().gc()

        // A preset package list takes priority over scanning and is used only once. Without it,
        // every non-system app that is not a game and not already suspended is stopped and
        // suspended.
        val targetPkgs = pendingPackages
        if (targetPkgs != null) {
            for (pkg in targetPkgs) {
                shizukuManager.forceStopPackage(pkg)
                if (shizukuManager.suspendPackage(pkg)) {
                    suspendedPackages.add(pkg)
                }
            }
            pendingPackages = null
        } else {
            val installed = appRepository.scan(false)
            for (app in installed) {
                // A package whose ApplicationInfo lookup throws counts as not a game, so it is
                // still suspended if it is non-system and not already suspended.
                val game = runCatching { isGame(context.packageManager.getApplicationInfo(app.packageName, 0)) }.getOrDefault(false)
                if (!app.isSystemApp && !app.isSuspended && !game) {
                    shizukuManager.forceStopPackage(app.packageName)
                    if (shizukuManager.suspendPackage(app.packageName)) {
                        suspendedPackages.add(app.packageName)
                    }
                }
            }
        }

        val pm = context.packageManager
        // If listing installed apps fails, the empty list means no game modes change, yet
        // suspensions above stay recorded and restorePending is still raised.
        val apps = try {
            // From API 33 the flags come from ApplicationInfoFlags. Older releases use the deprecated int
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getInstalledApplications(0)
            }
        } catch (e: Exception) {
            emptyList<ApplicationInfo>()
        }
        for (app in apps) {
            val pkg = app.packageName
            if (isGame(app)) {
                // Only packages whose command reports success are recorded, so only those are set
                // back to standard later.
                if (shizukuManager.runShellCommand(arrayOf("cmd", "game", "mode", "performance", pkg))) {
                    performancePackages.add(pkg)
                }
            }
        }
        // What was changed is left pending for PubgLaunchMonitorService's restoreIfPending.
        pendingUnboostPackages.addAll(suspendedPackages)
        // These are set unions, so repeated applies before a restore merge their packages and
        // duplicates collapse.
        pendingStandardPackages.addAll(performancePackages)
        restorePending = true
    }

    // Apps flagged or categorized as games, plus known game package names.
    private fun isGame(app: ApplicationInfo): Boolean {
        val pkg = app.packageName
        return (app.flags and ApplicationInfo.FLAG_IS_GAME) != 0 ||
                app.category == ApplicationInfo.CATEGORY_GAME ||
                pkg.contains("pubg", ignoreCase = true) ||
                pkg.contains("tencent", ignoreCase = true) ||
                pkg.contains("callofduty", ignoreCase = true) ||
                pkg.contains("freefire", ignoreCase = true) ||
                pkg.contains("mobilelegends", ignoreCase = true)
    }

    fun updateStatus(systemInfo: SystemInfo) {
        // With DND off the previous status is left as is; setDndEnabled(false) clears it itself.
        if (!_dndEnabled.value) return
        val messages = mutableListOf<String>()
        try {
            val hasAccess = notificationManager.isNotificationPolicyAccessGranted
            if (hasAccess) {
                // The priority filter is reapplied on every update while access is granted.
                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                messages.add("DND SHIELD ACTIVE")
            } else {
                messages.add("DND PENDING AUTHORIZATION")
            }
        } catch (t: Throwable) {
            messages.add("DND REDIRECT FAIL")
        }

        val temp = systemInfo.batteryInfo.temperatureCelsius
        // Example: 41.5 °C adds the cooling message, 41.4 °C does not.
        if (temp >= 41.5f) {
            messages.add("THERMAL COOLING ON")
        }

        val ramUsed = systemInfo.ramInfo.usedPercentage
        // Example: 85.0 percent used adds the compaction message and requests a garbage
        // collection.
        if (ramUsed >= 85.0f) {
            messages.add("HEAP COMPACTION ACTIVE")
            System.gc()
        }

        // Example: ["DND PENDING AUTHORIZATION"] gets "BALANCED READY" appended, while ["DND
        // SHIELD ACTIVE"] or any list with two or more messages does not.
        if (messages.isEmpty() || (messages.size == 1 && messages.last().contains("PENDING"))) {
            messages.add("BALANCED READY")
        }

        _status.value = messages
    }

    fun restoreIfPending() {
        if (!restorePending) return
        // Clearing the flag first makes the restore run once per apply.
        restorePending = false

        for (pkg in pendingUnboostPackages) {
            shizukuManager.unsuspendPackage(pkg)
        }
        pendingUnboostPackages.clear()

        for (pkg in pendingStandardPackages) {
            shizukuManager.runShellCommand(arrayOf("cmd", "game", "mode", "standard", pkg))
        }
        pendingStandardPackages.clear()

        try {
            if (notificationManager.isNotificationPolicyAccessGranted) {
                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun setDndEnabled(enabled: Boolean) {
        _dndEnabled.value = enabled
        // Disabling reverts the tracked sets, not the pending ones; pendingUnboostPackages,
        // pendingStandardPackages and restorePending keep their values.
        if (!enabled) {
            _status.value = emptyList()
            // Without Shizuku the tracked sets are kept, so a later disable with Shizuku ready can
            // still revert them.
            if (ShizukuSuspender.isShizukuReady()) {
                for (pkg in suspendedPackages) {
                    shizukuManager.unsuspendPackage(pkg)
                }
                suspendedPackages.clear()
                for (pkg in performancePackages) {
                    shizukuManager.runShellCommand(arrayOf("cmd", "game", "mode", "standard", pkg))
                }
                performancePackages.clear()
            }
            try {
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
