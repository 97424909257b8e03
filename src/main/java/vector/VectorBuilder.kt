/*
 * Wraps an ImageVector.Builder sized 24 dp over a 24-unit viewport, so each path unit is one dp;
 * the static addPath reaches the private builder for Java callers, and build() finishes the image.
 */
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder for a 24x24 material icon, for the Java icon builders (its Dp parameters are
 * value classes, which Java can't pass).
 */
class VectorBuilder(name: String) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds one filled path, as materialPath does. */
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<PathNode>, fill: Brush) {
            // Only the fill is passed, so the path keeps the builder's default of no stroke.
            builder.builder.addPath(pathData = nodes, fill = fill)
        }
    }
}
