/*
 * Provides two shared composable blocks: the row content of a button labelled for Do Not Disturb
 * access, and a fixed-height spacer item for a lazy list. The button content builds its vector
 * icon only once and keeps it in a companion field, so later compositions reuse the same
 * ImageVector instead of rebuilding the paths.
 */
package app.boost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * variant 0 expects a RowScope receiver and draws the tune icon followed by the "GRANT DND ACCESS"
 * label. Any other variant expects a LazyItemScope receiver and draws a single Spacer.
 */
class DndAccessLambda(arity: Int, @JvmField val variant: Int) : @Composable (Any?) -> Unit {

    companion object {

        @JvmField
        val buttonContent = DndAccessLambda(3, 0)

        @JvmField
        val itemContent = DndAccessLambda(3, 1)

        /**
         * Shared by both companion instances; it stays null until the first variant 0 call stores
         * the built icon, and nothing resets it afterwards.
         */
        private var tuneIcon: ImageVector? = null
    }

    @Composable
    override fun invoke(receiver: Any?) {
        // Each modifier below starts from the bare Modifier companion, so every child gets only
        // its own size or spacing.
        val modifier = Modifier
        when (variant) {
            0 -> {
                var icon = tuneIcon
                // Builds the rounded tune icon on first use and caches it
                if (icon == null) {
                    // Six subpaths are recorded here, each opened by moveTo and closed by
                    // close(). All of them are added to the icon together.
                    icon = materialIcon(name = "Rounded.Tune") {
                        materialPath {
                            // Coordinates are in the 24 by 24 viewport that materialIcon uses.
                            // This first subpath is the lower-left bar, spanning x 3 to 9 and y 17
                            // to 19, with rounded ends that come from the 0.55 control offsets.
                            moveTo(3.0f, 18.0f)
                            curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            horizontalLineToRelative(5.0f)
                            verticalLineToRelative(-2.0f)
                            lineTo(4.0f, 17.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            close()
                            // Upper-left bar, spanning x 3 to 13 and y 5 to 7.
                            moveTo(3.0f, 6.0f)
                            curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            horizontalLineToRelative(9.0f)
                            lineTo(13.0f, 5.0f)
                            lineTo(4.0f, 5.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            close()
                            // Lower knob: a stem at x 11 to 13 running from y 15 to 21, joined to
                            // a bar at y 17 to 19 that reaches x 21.
                            moveTo(13.0f, 20.0f)
                            verticalLineToRelative(-1.0f)
                            horizontalLineToRelative(7.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            // reflectiveCurveToRelative mirrors the previous curve's second
                            // control point, so each rounded end needs only one full curve call.
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            horizontalLineToRelative(-7.0f)
                            verticalLineToRelative(-1.0f)
                            curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                            reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            verticalLineToRelative(4.0f)
                            curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            close()
                            // Middle knob: a stem at x 7 to 9 running from y 9 to 15, with a bar
                            // at y 11 to 13 that extends left to x 3.
                            moveTo(7.0f, 10.0f)
                            verticalLineToRelative(1.0f)
                            lineTo(4.0f, 11.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            horizontalLineToRelative(3.0f)
                            verticalLineToRelative(1.0f)
                            curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            verticalLineToRelative(-4.0f)
                            curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                            reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            close()
                            // Middle-right bar, spanning x 11 to 21 and y 11 to 13.
                            moveTo(21.0f, 12.0f)
                            curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                            horizontalLineToRelative(-9.0f)
                            verticalLineToRelative(2.0f)
                            horizontalLineToRelative(9.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            close()
                            // Top knob: a stem at x 15 to 17 running from y 3 to 9, with a bar at
                            // y 5 to 7 that extends right to x 21.
                            moveTo(16.0f, 9.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            lineTo(17.0f, 7.0f)
                            horizontalLineToRelative(3.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            horizontalLineToRelative(-3.0f)
                            lineTo(17.0f, 4.0f)
                            curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                            reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            verticalLineToRelative(4.0f)
                            curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            close()
                        }
                    }
                    // Once stored, later calls find it non-null and skip the path building above.
                    tuneIcon = icon
                }
                // The icon tint and the label colour share this value, so they always match.
                val tint = Color.White
                // With a null contentDescription, the icon is treated as decorative and the Text
                // label that follows carries the meaning.
                Icon(icon, null, modifier.size(16.dp), tint = tint)
                // Inside the caller's Row these three children lay out as a 16 dp icon, an 8 dp
                // gap, then the label.
                Spacer(modifier.width(8.dp))
                Text("GRANT DND ACCESS", color = tint, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }

            else -> {
                // The receiver is not read here; the 80 dp height is all this item contributes.
                Spacer(modifier.height(80.dp))
            }
        }
    }
}
