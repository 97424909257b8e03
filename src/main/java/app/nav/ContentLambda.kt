/*
 * Wraps a destination's icon and label into composable slots for a bar item, reusing the label as
 * the icon's content description.
 */
package app.nav

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ContentLambda {
    fun icon(destination: NavDestination): @Composable () -> Unit = {
        Icon(destination.icon, contentDescription = destination.label)
    }

    fun label(destination: NavDestination): @Composable () -> Unit = {
        Text(destination.label)
    }
}
