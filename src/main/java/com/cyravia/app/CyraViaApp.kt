/*
 * Owns the app-wide dependency container: a component manager whose supplier builds
 * SingletonComponentImpl with an ApplicationContextModule for this application.
 */
package com.cyravia.app

import android.app.Application
import app.di.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Does what Hilt's generated application base does: creates the singleton component on first use
 * and hands it out as the component manager that activities and services ask for.
 */
class CyraViaApp : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        SingletonComponentImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    /**
     * Services such as GamingModeService cast the application and call this to reach the singleton
     * component.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
