/*
 * Runs an optimization job for each start request. The service is injected through a service
 * component built from the application's singleton component. Each onStartCommand launches
 * MergedSuspendBlock case 10 on an IO scope, and onDestroy cancels that scope.
 */
package com.cyravia.app.data.gaming

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.optimizer.PerformanceController
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.coroutines.MergedSuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import optimizer.ServiceInjector

/**
 * Applies the game optimizations when started and stops itself two hours later.
 */
class GamingModeService : Service() {
    lateinit var gamingModeManager: PerformanceController

    /**
     * SupervisorJob keeps one failed job from cancelling the scope or any other running job.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // As Hilt's generated service base does: the service component is built from the
        // application's component and injects this service before onCreate.
        val singletonComponent = (application as GeneratedComponentManager<*>).generatedComponent()
        val serviceComponent = (singletonComponent as ServiceComponentManager.ServiceComponentBuilderEntryPoint)
            .serviceComponentBuilder().service(this).build()
        (serviceComponent as ServiceInjector).injectGamingModeService(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Nothing guards this launch, so each start request runs alongside any earlier run still
        // going.
        scope.launch { MergedSuspendBlock(this@GamingModeService, 10).invoke(this) }
        // NOT_STICKY: if the process is killed, the system does not recreate the service until it
        // is started again.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
