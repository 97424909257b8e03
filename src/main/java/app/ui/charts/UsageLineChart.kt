/*
 * Draws a filled line chart on a Canvas that fills the modifier's bounds.
 */
package app.ui.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.AppColors

/**
 * Line of usage values (0 to 100, oldest first) across the whole width, with the area under it
 * shaded; fewer than two values draw nothing.
 */
@Composable
fun UsageLineChart(values: List<Float>, modifier: Modifier = Modifier) {
    Canvas(modifier.fillMaxSize()) {
        if (values.size < 2) return@Canvas
        // Points are spaced evenly; for example, five values on a 400 px wide canvas give a stepX
        // of 100 and x positions 0, 100, 200, 300 and 400.
        val stepX = size.width / (values.size - 1)
        // Values are clamped to 0 to 100 and flipped, because canvas y grows downward; for
        // example, 75 on a 200 px tall canvas lands at 200 × (1 − 0.75) = 50.
        fun point(index: Int) =
            Offset(index * stepX, size.height * (1f - values[index].coerceIn(0f, 100f) / 100f))
        val line = Path()
        line.moveTo(point(0).x, point(0).y)
        for (i in 1 until values.size) {
            line.lineTo(point(i).x, point(i).y)
        }
        val area = Path()
        // The fill copies the line, then closes it through the bottom-right and bottom-left
        // corners.
        area.addPath(line)
        area.lineTo(size.width, size.height)
        area.lineTo(0f, size.height)
        area.close()
        // The area is drawn first, so the line's stroke sits on top of it.
        drawPath(area, Brush.verticalGradient(listOf(AppColors.accentEnd.copy(alpha = 0.3f), AppColors.accentEnd.copy(alpha = 0f))))
        drawPath(line, Brush.horizontalGradient(listOf(AppColors.accentStart, AppColors.accentEnd)), style = Stroke(width = 3f))
    }
}
