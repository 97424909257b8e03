/*
 * Draws the inside of a button row in one of two forms. Variant 0 shows a done-all icon with
 * "OPTIMIZED" when the state holds an OptimizedStatus, and otherwise a bolt icon with "EXTREME
 * DEEP BOOST". Every other variant shows a white check icon with "KEY SAVED" or "SAVE KEY", chosen
 * by a Boolean state. The two Material vectors are built on first use and kept in companion
 * fields, so all instances and recompositions share them. The state is read during composition, so
 * changing it redraws both icon and label.
 */
package app.boost.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.AppScreens
import boost.OptimizedStatus

/**
 * The state is star-typed because variant 0 only tests its value with "is". Any other variant
 * casts the value to Boolean, so those instances need a MutableState<Boolean>.
 */
class BoostButtonContent(private val variant: Int, private val state: MutableState<*>) : @Composable (RowScope) -> Unit {

    /**
     * Plain static fields, not remembered Compose state. Each one stays null until its branch
     * first runs, then lives for the whole process.
     */
    companion object {
        private var doneAllIcon: ImageVector? = null
        private var checkIcon: ImageVector? = null
    }

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Modifiers are immutable, so the size and width calls each build a separate chain from
        // this base and do not affect each other.
        val modifier = Modifier
        when (variant) {
            0 -> {
                // Inline row layout holding the icon, a spacer and the label.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only an OptimizedStatus value selects the done-all icon. Any other value,
                    // null included, falls back to the bolt icon.
                    val isAppliedBoost = state.value is OptimizedStatus
                    var icon: ImageVector?
                    if (isAppliedBoost) {
                        icon = doneAllIcon
                        if (icon == null) {
                            // materialIcon uses a 24 by 24 viewport, and the path coordinates
                            // below are in that space.
                            icon = materialIcon(name = "Rounded.DoneAll") {
                                materialPath {
                                    moveTo(17.3f, 6.3f)
                                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                                    lineToRelative(-5.64f, 5.64f)
                                    lineToRelative(1.41f, 1.41f)
                                    lineTo(17.3f, 7.7f)
                                    curveToRelative(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                                    close()
                                    moveTo(21.54f, 6.29f)
                                    lineToRelative(-9.88f, 9.88f)
                                    lineToRelative(-3.48f, -3.47f)
                                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                                    curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                                    lineToRelative(4.18f, 4.18f)
                                    curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                                    lineTo(22.95f, 7.71f)
                                    curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                                    horizontalLineToRelative(-0.01f)
                                    curveToRelative(-0.38f, -0.4f, -1.01f, -0.4f, -1.4f, -0.01f)
                                    close()
                                    moveTo(1.12f, 14.12f)
                                    lineTo(5.3f, 18.3f)
                                    curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                                    lineToRelative(0.7f, -0.7f)
                                    lineToRelative(-4.88f, -4.9f)
                                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                                    curveToRelative(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.42f)
                                    close()
                                }
                            }
                            doneAllIcon = icon
                        }
                    } else {
                        // The bolt vector comes from AppScreens and is not stored in this class's
                        // cache.
                        icon = AppScreens.getBoltIcon()
                    }
                    // With a null content description, screen readers depend on the label beside
                    // the icon. With no tint, the icon takes the current content color, unlike the
                    // white tint in the other branch.
                    Icon(icon, null, modifier.size(18.dp))
                    Spacer(modifier.width(8.dp))
                    Text(
                        if (state.value is OptimizedStatus) "OPTIMIZED" else "EXTREME DEEP BOOST",
                        fontWeight = FontWeight.Bold, letterSpacing = 1.sp
                    )
                }
            }
            else -> {
                // This is built once and cached in checkIcon, so every instance shares the same
                // vector.
                var icon: ImageVector? = checkIcon
                if (icon == null) {
                    icon = materialIcon(name = "Rounded.Check") {
                        materialPath {
                            moveTo(9.0f, 16.17f)
                            lineTo(5.53f, 12.7f)
                            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            lineToRelative(4.18f, 4.18f)
                            curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            lineTo(20.29f, 7.71f)
                            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            lineTo(9.0f, 16.17f)
                            close()
                        }
                    }
                    checkIcon = icon
                }
                // One explicit color is shared by the icon and the text, so both stay white
                // whatever content color the button provides.
                val contentColor = Color.White
                Icon(icon, null, modifier.size(18.dp), tint = contentColor)
                Spacer(modifier.width(8.dp))
                // A null or non-Boolean value makes this cast throw during composition.
                val keySaved = state.value as Boolean
                Text(if (keySaved) "KEY SAVED" else "SAVE KEY", color = contentColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}
