/*
 * Holds the navigation options for tab switches and the route table of the auth host.
 */
package app.nav

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable

import app.ui.compose.AppScreens

object NavGraphLambda {
    // Switches tabs keeping a single copy of each and restoring its saved state
    fun tabNavOptions(navController: NavHostController): NavOptionsBuilder.() -> Unit = {
        popUpTo(navController.graph.findStartDestination().id) {
            // Saves the popped tabs' state so restoreState can bring it back when that tab is
            // chosen again.
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }

    fun authGraph(navController: NavHostController): NavGraphBuilder.() -> Unit = {
        composable("auth") {
            // Login success moves to "main" through NavHostCallback, which drops "auth" from the
            // back stack.
            AppScreens.LicenseAuthScreen(onLoginSuccess = NavHostCallback.onLoginSuccess(navController))
        }
        composable("main", content = ScreenLambda.mainScreen)
    }
}
