/*
 * Stores the data for one metric row and renders it through AppScreens.MetricRow, turning the
 * stored Long color into a Color by reading its bits as a ULong.
 */
package app.insights.calibration

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose.AppScreens

class ResultCardComposable internal constructor(
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val color: Long,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppScreens.MetricRow(icon, title, subtitle, description, Color(color.toULong()))
    }
}
