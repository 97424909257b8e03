/*
 * Holds the app's fixed ARGB colours and the 16 dp card shape; AccentColor, IconTint and most of
 * Palette point at these values, so changing one here changes them too.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Accent of the selected bottom-bar tab. */
val AccentColor = AppColors.Primary

object AppColors {
    val Background = Color(0xFF0B0F14)
    val CardBackground = Color(0xFF151B23)
    val CardBorder = Color(0xFF2A3340)
    val Primary = Color(0xFF00E5FF)
    val Secondary = Color(0xFF7C4DFF)
    val TextSecondary = Color(0xFF9AA4B2)
    val GradeHigh = Color(0xFF00E676)
    val GradeMid = Color(0xFFFFC400)
    val Error = Color(0xFFFF5252)
    val CpuAccent = Color(0xFFFF9100)
    val CalibrationAccent = Color(0xFFE040FB)
}

/**
 * One corner shape shared by every card.
 */
object AppShapes {
    val Card = RoundedCornerShape(16.dp)
}
