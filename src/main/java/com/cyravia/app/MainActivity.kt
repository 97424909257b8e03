/*
 * Starts the main screen. Hilt's activity component manager and an injector wire the dependencies
 * once the context is available. onCreate then launches a start-up scan, starts the foreground-app
 * monitor service if its saved switch is on, and sets the Compose content.
 */
package com.cyravia.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.MainActivityInjector
import app.di.ComposableBlockLambda
import app.domain.GetRunningAppsUseCase
import com.cyravia.app.data.gaming.PubgLaunchMonitorService
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.coroutines.MergedSuspendBlock
import kotlinx.coroutines.launch
import toggles.TriggerToggleLambda

/**
 * Does what Hilt's generated activity base does: the activity component comes from the retained
 * component through ActivityComponentManager, and MainActivityInjector injects once the context
 * is available.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @JvmField
    var injected = false

    lateinit var getRunningAppsUseCase: GetRunningAppsUseCase

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // The listener runs inside super.onCreate, so the fields it sets are in place for the rest
        // of onCreate.
        addOnContextAvailableListener(MainActivityInjector(this))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scans the installed apps once at start; MergedSuspendBlock case 9 swallows failures.
        lifecycleScope.launch { MergedSuspendBlock(this@MainActivity, 9).invoke(this) }
        // The PUBG auto-launch switch saved on stays in force after a restart.
        if (getSharedPreferences(TriggerToggleLambda.PREFS_NAME, MODE_PRIVATE).getBoolean(TriggerToggleLambda.KEY_PUBG_AUTO_LAUNCH, false)) {
            // A missing key reads as false, so the monitor starts only after the switch was saved
            // on. Repeated starts add no loop, because the service keeps a single monitor job.
            startService(Intent(this, PubgLaunchMonitorService::class.java))
        }
        setContent { ComposableBlockLambda.contentBlock() }
    }
}
