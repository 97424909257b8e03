/*
 * Draws a labelled horizontal meter. A surfaceVariant track holds a fill box whose width is the
 * percentage taken as a fraction, painted with the given gradient. A caption sits 8 dp below the
 * track.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A rounded bar filled to percentage (0 to 100) with a horizontal gradient of colors, and label
 * under it.
 */
@Composable
fun UsageProgressBar(percentage: Float, label: String, modifier: Modifier = Modifier, colors: List<Color>) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Clipping before the background keeps both the track and the fill inside its rounded
        // corners.
        Box(
            Modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // The fraction is clamped, so 42 fills 0.42 of the track, 150 fills all of it and -5
            // leaves it empty. The same 6 dp clip rounds the fill's leading end too.
            Box(
                Modifier.fillMaxHeight().fillMaxWidth((percentage / 100f).coerceIn(0f, 1f))
                    .clip(RoundedCornerShape(6.dp)).background(Brush.horizontalGradient(colors))
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}
