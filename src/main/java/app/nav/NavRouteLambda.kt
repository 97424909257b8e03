/*
 * Supplies the transition animations and route table used by the main and auth hosts, plus the pop
 * option applied after login.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable

object NavRouteLambda {
    /**
     * Forward moves fade and slide over 300 ms toward the left, so new screens come in from the
     * right; the pop variants below slide right to reverse this.
     */
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        fadeIn(tween(300)) +
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
    }

    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        fadeOut(tween(300)) +
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
    }

    val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        fadeIn(tween(300)) +
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
    }

    val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        fadeOut(tween(300)) +
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
    }

    /**
     * Registers the four tab routes; the dashboard route must stay here because the main host
     * starts there.
     */
    val mainGraph: NavGraphBuilder.() -> Unit = {
        composable(DashboardIcon.ICON.route, content = ScreenLambda.dashboardScreen)
        composable(AppsIcon.ICON.route, content = ScreenLambda.appsScreen)
        composable(InsightsIcon.ICON.route, content = ScreenLambda.insightsScreen)
        composable(SettingsIcon.ICON.route, content = ScreenLambda.settingsScreen)
    }

    /**
     * The auth host uses a slower 500 ms fade with no slide.
     */
    val authEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        fadeIn(tween(500))
    }

    val authExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        fadeOut(tween(500))
    }

    /**
     * Applied by onLoginSuccess when it navigates to "main".
     */
    val popUpToAuth: NavOptionsBuilder.() -> Unit = {
        popUpTo("auth") {
            inclusive = true  // Remove the auth screen from backstack
            // The auth screen's state is dropped rather than saved, so nothing of it is restored
            // later.
            saveState = false
        }
    }
}
