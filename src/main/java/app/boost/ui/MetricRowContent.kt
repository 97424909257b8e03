/*
 * Draws one metric row as a composable function object. The row's data is bound at construction,
 * and the object can be passed wherever a no-argument composable slot is expected. One colour
 * drives the icon square's background at 15% alpha, the icon tint and the value text, so changing
 * it recolours the whole row. The middle column takes the leftover width, which keeps the value at
 * the end however long the title or description is.
 */
package app.boost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content of AppScreens.MetricRow: the icon on a tinted square, title and description, and the
 * value (subtitle) in the row's colour at the end.
 */
class MetricRowContent(
    private val color: Color,
    private val subtitle: String,
    private val icon: ImageVector,
    private val title: String,
    private val description: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 22 dp icon centred in a 40 dp square leaves 9 dp of tinted background on each
            // side.
            Box(
                Modifier.size(40.dp).background(color.copy(alpha = 0.15f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, null, Modifier.size(22.dp), tint = color)
            }
            // The 12 dp gap separates the icon square from the text.
            Spacer(Modifier.width(12.dp))
            // This weighted column fills all leftover width, so SpaceBetween has no free space
            // left to share out.
            Column(Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall)
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
            // The value uses titleMedium, one step larger than the title, so it stands out in the
            // row's colour.
            Text(subtitle, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
    }
}
