/*
 * Adapts showBottomBar to the Scaffold's bottomBar slot with one controller bound in.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

object NavHostContentLambda {
    fun bottomBar(navController: NavHostController): @Composable () -> Unit = {
        AppNavigation.showBottomBar(navController)
    }
}
