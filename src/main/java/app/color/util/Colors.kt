/*
 * Exposes one black SolidColor as a static Java field, for icon builders that take a Brush fill.
 */
package app.color.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** The fill of the material icons, for the Java icon builders. */
object Colors {
    @JvmField
    val FILL = SolidColor(Color.Black)
}
