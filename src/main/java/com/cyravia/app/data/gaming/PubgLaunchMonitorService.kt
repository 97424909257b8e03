/*
 * Polls the usage-events log every two seconds to learn which app was last resumed, and tracks
 * whether a matching game is in front. When that changes, it either fills the controller's pending
 * package set and applies game optimizations, or runs MergedSuspendBlock case 11. A single monitor
 * job lives in an IO scope that onDestroy cancels.
 */
package com.cyravia.app.data.gaming

import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.IBinder
import app.apps.load.scan
import app.license.AppScanner
import app.optimizer.PerformanceController
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.coroutines.MergedSuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import optimizer.ServiceEntryPoint

/**
 * While running, reads the app in front from the usage events every few seconds. When a PUBG
 * package comes to the front, the device is dedicated to it (the other apps the boost would offer
 * are stopped and suspended, games go to performance mode); when it leaves, what that changed is
 * restored (apps unsuspended, standard game mode, all interruptions).
 */
class PubgLaunchMonitorService : Service() {
    lateinit var gamingModeManager: PerformanceController
    lateinit var appRepository: AppScanner

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set on the first start only; later start requests find it non-null and add no second loop.
     */
    private var monitor: Job? = null

    override fun onCreate() {
        // As Hilt's generated service base does: the service component is built from the
        // application's component and injects this service before onCreate.
        val singletonComponent = (application as GeneratedComponentManager<*>).generatedComponent()
        val serviceComponent = (singletonComponent as ServiceComponentManager.ServiceComponentBuilderEntryPoint)
            .serviceComponentBuilder().service(this).build()
        (serviceComponent as ServiceEntryPoint).injectPubgLaunchMonitorService(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (monitor == null) monitor = scope.launch { watchForeground() }
        return START_NOT_STICKY
    }

    /**
     * This is an extension on the launched scope, so isActive reads that coroutine's state and the
     * loop ends when the scope is cancelled.
     */
    private suspend fun CoroutineScope.watchForeground() {
        val usageStats = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
        var pubgInFront = false
        while (isActive) {
            // The latest activity resumed in a short window; with none, the app in front is unchanged.
            val now = System.currentTimeMillis()
            // The windows overlap, so one resume can be seen in up to five polls (10 s window, 2 s
            // poll). Only a change of match state acts on it.
            val events = usageStats.queryEvents(now - WINDOW_MS, now)
            val event = UsageEvents.Event()
            var inFront: String? = null
            // Events come oldest first, so the last resume kept is the newest.
            while (events.getNextEvent(event)) {
                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) inFront = event.packageName
            }
            // Suppose the state is false and a matching package is resumed: the state flips to
            // true and the device is dedicated. A launcher resumed later flips it back and
            // restores. A null result changes nothing.
            if (inFront != null && inFront.contains("pubg", ignoreCase = true) != pubgInFront) {
                pubgInFront = !pubgInFront
                if (pubgInFront) {
                    // The set holds user apps that are not yet suspended, minus the game itself.
                    // It is filled before applyGameOptimizations is called.
                    gamingModeManager.pendingPackages = appRepository.scan(true)
                        .filter { !it.isSystemApp && !it.isSuspended && it.packageName != inFront }
                        .map { it.packageName }.toSet()
                    gamingModeManager.applyGameOptimizations()
                } else {
                    MergedSuspendBlock(this@PubgLaunchMonitorService, 11).invoke(this)
                }
            }
            delay(POLL_MS)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val WINDOW_MS = 10_000L
        const val POLL_MS = 2_000L
    }
}
