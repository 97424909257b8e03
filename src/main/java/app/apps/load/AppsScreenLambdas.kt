/*
 * Holds two composable lambdas as plain values: a bold "Runtime Diagnostics" title and a refresh
 * icon.
 */
package app.apps.load

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.IconTint

internal object AppsScreenLambdas {
    val runtimeDiagnosticsScreen: @Composable () -> Unit =
        {
            Text(
                "Runtime Diagnostics",
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold
            )
        }

    /**
     * Only draws the icon; the click handling comes from wherever this lambda is placed.
     */
    val refreshAppsListButton: @Composable () -> Unit =
        {
            Icon(Icons.Default.Refresh, contentDescription = "Refresh Apps List", tint = IconTint)
        }
}
