/*
 * Builds the bottom bar's item row and the main content host, both driven by one controller, so
 * the bar's highlight follows whatever the content host shows.
 */
package app.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState

import theme.AccentColor

object NavBarLambda {
    /**
     * Reading the back stack entry as state recomposes the row after each navigation, so the
     * highlight updates. Before any entry exists the destination is null and no item is selected.
     */
    fun bottomBarItems(navController: NavHostController): @Composable RowScope.() -> Unit = {
        val currentDestination = navController
            .currentBackStackEntryAsState()
            .value
            ?.destination

        AppNavigation.bottomNavItems.forEach { item ->
            val isSelected = currentDestination?.hierarchy?.any {
                // hierarchy walks the destination and its parent graphs, so an item also stays
                // selected while a nested destination under its route is shown.
                it.route == item.route
            } == true

            val itemColors = NavigationBarItemDefaults.colors(
                selectedIconColor = AccentColor,
                selectedTextColor = AccentColor,
                indicatorColor = AccentColor.copy(alpha = 0.15f),
            )
            // Taps use tabNavOptions, so tapping the current tab again does not stack a second
            // copy.
            NavigationBarItem(
                selected = isSelected,
                onClick = {
                    navController.navigate(item.route, NavGraphLambda.tabNavOptions(navController))
                },
                icon = ContentLambda.icon(item),
                label = ContentLambda.label(item),
                colors = itemColors,
            )
        }
    }

    /**
     * innerPadding comes from the Scaffold and keeps content clear of the bottom bar; the start
     * route must be one that mainGraph registers.
     */
    fun mainContent(navController: NavHostController): @Composable (PaddingValues) -> Unit = { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = DashboardIcon.ICON.route,
            modifier = Modifier.padding(innerPadding),
            enterTransition = NavRouteLambda.enterTransition,
            exitTransition = NavRouteLambda.exitTransition,
            popEnterTransition = NavRouteLambda.popEnterTransition,
            popExitTransition = NavRouteLambda.popExitTransition,
            builder = NavRouteLambda.mainGraph,
        )
    }
}
