package com.cyravia.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.MainActivityInjector
import app.di.ComposableBlockLambda
import app.domain.GetRunningAppsUseCase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import h0.MergedSuspendBlock
import kotlinx.coroutines.launch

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
        setContent { ComposableBlockLambda.contentBlock() }
    }
}
