/*
 * Two composables for the insights cluster card: NodeChip wraps NodeLabel in a rounded tinted
 * background, and NodeLabel draws bold monospace small text.
 */
package components

import app.correlation.Subsystem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The chips of the Insights cluster card. */
object ClusterChips {
    /** One involved subsystem, named by its constant, in the cluster's accent. */
    @Composable
    fun NodeChip(node: Subsystem, color: Color) {
        // The clip comes before the background so the 10% tint is rounded, and the padding after
        // it so the tint also covers the padding. The text stays in the full accent.
        NodeLabel(node.name, color, Modifier.clip(RoundedCornerShape(6.dp)).background(color.copy(alpha = 0.1f))
            .padding(horizontal = 8.dp, vertical = 4.dp))
    }

    /** A small monospace label in the given colour. */
    @Composable
    fun NodeLabel(text: String, color: Color, modifier: Modifier) {
        Text(text, modifier, color = color, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelSmall)
    }
}
