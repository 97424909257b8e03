/*
 * Top-level entry that draws AppScreens.DashboardScreen, passing nothing of its own.
 */
package dashboard

import androidx.compose.runtime.Composable
import app.ui.compose.AppScreens

@Composable
fun DashboardScreen() {
    AppScreens.DashboardScreen()
}
