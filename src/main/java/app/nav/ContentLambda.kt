package app.nav

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ContentLambda {
    /**
     * The label doubles as the icon's accessibility description.
     */
    fun icon(content: NavDestination): @Composable () -> Unit = {
        Icon(content.icon, contentDescription = content.label)
    }

    fun label(content: NavDestination): @Composable () -> Unit = {
        Text(content.label)
    }
}
