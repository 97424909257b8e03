/*
 * Maps each route to its screen composable; every lambda here ignores the back stack entry it
 * receives.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import apps.AppsScreen
import dashboard.DashboardScreen
import insights.InsightsScreen
import settings.SettingsScreen

// Contents of the composable() routes
object ScreenLambda {
    /**
     * The auth host's "main" route renders the whole main screen, which builds its own nested host
     * and controller.
     */
    val mainScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppNavigation.showMainScreen()
    }

    val dashboardScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DashboardScreen()
    }

    val appsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppsScreen()
    }

    val insightsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InsightsScreen()
    }

    val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsScreen()
    }
}
