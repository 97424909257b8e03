/*
 * Wraps SectionHeader in a composable lambda and passes the modifier, icon, title and tint through
 * unchanged.
 */
package app.apps.load

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

fun iconTitleLambda(
    modifier: Modifier,
    icon: ImageVector,
    title: String,
    tint: Color,
): @Composable () -> Unit = {
    SectionHeader(modifier, icon, title, tint)
}
