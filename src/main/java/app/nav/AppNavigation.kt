/*
 * Sets up two nested navigation hosts: an auth host that starts at the "auth" route and fades over
 * to "main", and a main screen whose bottom bar and content host share one controller. The bar's
 * tabs come from bottomNavItems, and tapping one navigates the content host through that shared
 * controller.
 */
package app.nav

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

object AppNavigation {
    /**
     * This order is the left-to-right tab order in the bottom bar.
     */
    val bottomNavItems: List<NavDestination> = listOf(
        DashboardIcon.ICON,
        AppsIcon.ICON,
        InsightsIcon.ICON,
        SettingsIcon.ICON,
    )

    @Composable
    fun showBottomBar(navController: NavHostController) {
        NavigationBar(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
            contentColor = MaterialTheme.colorScheme.onSurface,
            tonalElevation = 8.dp,
            content = NavBarLambda.bottomBarItems(navController),
        )
    }

    @Composable
    fun showMainScreen() {
        // The bar and the content host share this controller, so tab taps drive the same back
        // stack; it is separate from the auth host's controller.
        val navController = rememberNavController()
        Scaffold(
            bottomBar = NavHostContentLambda.bottomBar(navController),
            containerColor = MaterialTheme.colorScheme.background,
            content = NavBarLambda.mainContent(navController),
        )
    }

    @Composable
    fun showAuthScreen() {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = "auth",
            enterTransition = NavRouteLambda.authEnterTransition,
            exitTransition = NavRouteLambda.authExitTransition,
            builder = NavGraphLambda.authGraph(navController),
        )
    }
}
