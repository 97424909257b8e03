/*
 * Connects the apps screen to the Shizuku service and builds the scored list of apps it shows.
 * setBridgeEnabled records the user's bridge choice in shizukuManager.prefs and
 * shizukuAvailableState, or asks Shizuku for permission when it is reachable but not ready. scan
 * collects per-process resident memory through ShizukuSuspender only when
 * infoSource.isBridgeEnabled() is true, then builds AppInfo entries from running processes or,
 * when none are reported, from installed apps. Each entry is rated by memory and by estimates
 * drawn from declared receivers, services and permissions, and the sorted result is cached in
 * apps, with scanning marking that cache as usable.
 */
package app.apps.load

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.RemoteException
import androidx.core.content.edit
import app.license.AppScanner
import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.model.AppInfo
import com.cyravia.app.ui.screens.apps.AppsViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku

/**
 * Disabling always takes effect at once, while enabling sets the preference and state only when
 * the binder answers and ShizukuSuspender reports ready; otherwise it may just request permission
 * and leaves both unchanged.
 */
fun AppsViewModel.setBridgeEnabled(enabled: Boolean) {
    if (!enabled) {
        shizukuManager.prefs.edit { putBoolean("shizuku_bridge_enabled", false) }
        shizukuAvailableState.value = false
        return
    }

    // Any exception from pingBinder counts as false, and the function then returns without
    // touching the preference or the state.
    val binderReady = runCatching { Shizuku.pingBinder() }.getOrDefault(false)
    if (!binderReady) return

    if (ShizukuSuspender.isShizukuReady()) {
        shizukuManager.prefs.edit { putBoolean("shizuku_bridge_enabled", true) }
        shizukuAvailableState.value = true
        return
    }

    // Not ready yet: ask the service for access, ignoring any failure
    val stillAlive = runCatching { Shizuku.pingBinder() }.getOrDefault(false)
    // The binder is pinged a second time before asking, and nothing is requested if it no longer
    // answers.
    if (!stillAlive) return
    // Every failure here, including a null binder or a RemoteException rethrown as
    // RuntimeException, is swallowed by runCatching, so the function returns normally and does not
    // itself act on the permission result.
    runCatching {
        val shizukuBinder = Shizuku.getBinder() ?: error("binder haven't been received")
        try {
            // The preference stays unchanged after this request and is only set by a later call
            // that finds Shizuku ready.
            Shizuku.requestPermission(0)
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
    }
}

/**
 * The work runs on the IO dispatcher. A fresh scan happens when scanning is false, when forceScan
 * is true or when apps is empty; otherwise the cached apps list is returned as it is.
 */
suspend fun AppScanner.scan(forceScan: Boolean = false): List<AppInfo> = withContext(Dispatchers.IO) {
    if (!scanning || forceScan || apps.isEmpty()) {
        val list = mutableListOf<AppInfo>()
        val packageName = context.packageName
        var failed = false
        try {
            // Maps package name to summed resident memory in bytes; it stays empty when the bridge
            // is off, so memory then comes only from PSS in the running-process branch.
            var rssMap = mutableMapOf<String, Long>()
            if (infoSource.isBridgeEnabled()) {
                // ps prints RSS in kilobytes followed by the command line; the header line drops
                // out because its first token does not parse as a number.
                val psOutput = ShizukuSuspender.runCommandOutput(arrayOf("ps", "-A", "-o", "RSS,ARGS"))
                val lines = psOutput.lines()
                for (line in lines) {
                    val trimmedLine = line.trim()
                    val parts = Pattern.compile("\\s+").split(trimmedLine).toList()
                    if (parts.size >= 2) {
                        val rssKb = parts[0].toLongOrNull()
                        if (rssKb != null) {
                            // Text after a colon names a sub-process, so all processes of one
                            // package add up: 20480 for com.x:remote plus 10240 for com.x give
                            // 30720 KB, stored as 31457280 bytes.
                            val pkgName = parts[1].substringBefore(":")
                            rssMap[pkgName] = rssMap.getOrDefault(pkgName, 0L) + (rssKb * 1024L)
                        }
                    }
                }
            }

            // Own-package processes and those without packages are dropped, and only the first
            // process per main package is kept, so pids and memoryInfos below line up one to one
            // with this list.
            val runningApps =
                activityManager.runningAppProcesses?.filter { process ->
                    val pkg = process.pkgList.firstOrNull()
                    pkg != null && pkg != packageName
                }?.distinctBy { it.pkgList.first() } ?: emptyList()

            // With no other running process reported, installed apps are listed instead, skipping
            // system apps without a launch intent; memory comes only from rssMap, so without the
            // bridge every entry shows 0 bytes and isRunning false.
            if (runningApps.isEmpty()) {
                val installedPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                val installedApps = installedPackages.filter { app ->
                    val isSystem = (app.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    val hasLauncher = packageManager.getLaunchIntentForPackage(app.packageName) != null
                    !isSystem || hasLauncher
                }.filter { it.packageName != packageName }

                installedApps.forEach { ai ->
                    val pkg = ai.packageName
                    try {
                        val isSystem = (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val appName = packageManager.getApplicationLabel(ai).toString()
                        val icon = packageManager.getApplicationIcon(ai)
                        // suspendedPackages is read under the infoSource lock; a suspended app
                        // gets zero memory, zero estimates and the rating NONE.
                        val isSuspended = synchronized(infoSource) { infoSource.suspendedPackages.contains(pkg) }

                        val totalMemory = if (isSuspended) 0L else (rssMap[pkg] ?: 0L)

                        // A failed lookup leaves packageInfo null, which counts as no receivers,
                        // services or permissions instead of skipping the app.
                        val packageInfo =
                            try {
                                packageManager.getPackageInfo(pkg, PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES or PackageManager.GET_PERMISSIONS)
                            } catch (e: Exception) {
                                null
                            }
                        val receivers = packageInfo?.receivers?.size ?: 0
                        val services = packageInfo?.services?.size ?: 0
                        val permissions = packageInfo?.requestedPermissions ?: emptyArray()
                        val hasWakeLock = permissions.contains(Manifest.permission.WAKE_LOCK)
                        val hasBootReceiver = permissions.contains(Manifest.permission.RECEIVE_BOOT_COMPLETED)
                        // These are estimates, not measurements: 3 receivers plus WAKE_LOCK give
                        // 3*2+1+3 = 10, and any app that is not suspended gets at least 1.
                        val estimatedReceivers =
                            if (isSuspended) 0 else {
                                receivers * 2 + 1 + (if (hasWakeLock) 3 else 0)
                            }
                        val estimatedServices =
                            if (isSuspended) 0 else {
                                services + (if (hasBootReceiver) 1 else 0)
                            }
                        // Order matters: suspension outranks system, and system apps are always
                        // LOW whatever their memory. Otherwise, 10 estimated receivers is not
                        // above 10, so with 40 MiB of memory and 1 service an app is MEDIUM.
                        val riskLevel =
                            when {
                                isSuspended -> "NONE"
                                isSystem -> "LOW"
                                totalMemory > 100 * 1024 * 1024 || estimatedReceivers > 10 || estimatedServices > 5 -> "HIGH"
                                totalMemory > 30 * 1024 * 1024 || estimatedReceivers > 4 || estimatedServices > 2 -> "MEDIUM"
                                else -> "LOW"
                            }
                        list.add(
                            AppInfo(
                                packageName = pkg,
                                appName = appName,
                                icon = icon,
                                estimatedMemoryBytes = totalMemory,
                                isSystemApp = isSystem,
                                isRunning = totalMemory > 0,
                                hourlyWakeups = estimatedReceivers,
                                activeSyncs = estimatedServices,
                                noiseRating = riskLevel,
                                isSuspended = isSuspended
                            )
                        )
                    } catch (e: Throwable) {
                        // Skip apps whose details can't be read
                    }
                }
            } else {
                // getProcessMemoryInfo returns one entry per pid in the same order, so index picks
                // the entry for this process.
                val pids = runningApps.map { it.pid }.toIntArray()
                val memoryInfos = activityManager.getProcessMemoryInfo(pids)
                runningApps.forEachIndexed { index, runningApp ->
                    val mainPackageName = runningApp.pkgList.firstOrNull() ?: return@forEachIndexed
                    // Only NameNotFoundException is caught here; any other exception leaves the
                    // loop and reaches the outer catch, ending the scan with the apps added so
                    // far.
                    try {
                        val appInfo = packageManager.getApplicationInfo(mainPackageName, 0)
                        val isSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val appName = packageManager.getApplicationLabel(appInfo).toString()
                        val icon = packageManager.getApplicationIcon(appInfo)
                        val isSuspended = synchronized(infoSource) { infoSource.suspendedPackages.contains(mainPackageName) }
                        // RSS from ps is preferred when the package has it; otherwise totalPss,
                        // given in kilobytes, is converted to bytes.
                        val totalMemory = if (isSuspended) 0L else {
                            (rssMap[mainPackageName]) ?: (memoryInfos[index].totalPss * 1024L)
                        }

                        val packageInfo =
                            try {
                                packageManager.getPackageInfo(mainPackageName, PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES or PackageManager.GET_PERMISSIONS)
                            } catch (e: Exception) {
                                null
                            }
                        val receivers = packageInfo?.receivers?.size ?: 0
                        val services = packageInfo?.services?.size ?: 0
                        val permissions = packageInfo?.requestedPermissions ?: emptyArray()
                        val hasWakeLock = permissions.contains(Manifest.permission.WAKE_LOCK)
                        val hasBootReceiver = permissions.contains(Manifest.permission.RECEIVE_BOOT_COMPLETED)
                        val estimatedReceivers =
                            if (isSuspended) 0 else {
                                receivers * 2 + 1 + (if (hasWakeLock) 3 else 0)
                            }
                        val estimatedServices =
                            if (isSuspended) 0 else {
                                services + (if (hasBootReceiver) 1 else 0)
                            }
                        val riskLevel =
                            when {
                                isSuspended -> "NONE"
                                isSystem -> "LOW"
                                totalMemory > 100 * 1024 * 1024 || estimatedReceivers > 10 || estimatedServices > 5 -> "HIGH"
                                totalMemory > 30 * 1024 * 1024 || estimatedReceivers > 4 || estimatedServices > 2 -> "MEDIUM"
                                else -> "LOW"
                            }
                        list.add(
                            AppInfo(
                                packageName = mainPackageName,
                                appName = appName,
                                icon = icon,
                                estimatedMemoryBytes = totalMemory,
                                isSystemApp = isSystem,
                                isRunning = totalMemory > 0,
                                hourlyWakeups = estimatedReceivers,
                                activeSyncs = estimatedServices,
                                noiseRating = riskLevel,
                                isSuspended = isSuspended
                            )
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Package is gone; skip it
                    }
                }
            }
        } catch (e: Exception) {
            // A cancellation is passed on. After any other failure the apps added before it are
            // still published, but scanning is cleared so that the next scan reads the list again.
            if (e is CancellationException) throw e
            e.printStackTrace()
            failed = true
        }
        // Sorting by position in RISK_ORDER puts HIGH first and NONE last; the sort is stable, so
        // equal ratings keep the order in which they were added.
        this@scan.apps = list.sortedWith(compareBy { RISK_ORDER.indexOf(it.noiseRating) })
        // scanning becomes true only after a scan without failure, which makes later calls return
        // this cached list unless forced or the list is empty.
        scanning = !failed
    }
    this@scan.apps
}

// Highest risk first
private val RISK_ORDER = listOf("HIGH", "MEDIUM", "LOW", "NONE")
