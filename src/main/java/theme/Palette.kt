/*
 * Status and secondary-text colours alias AppColors and follow any change there; TextPrimary and
 * audioAccent have no counterpart and are set only here.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Status and text colours of the health and insight cards, from the app's colours where they share one. */
object Palette {
    val StatusGood = AppColors.GradeHigh
    val StatusWarning = AppColors.GradeMid
    val StatusCritical = AppColors.Error
    val Accent = AppColors.Primary
    val TextPrimary = Color(0xFFE6EDF3)
    val secondaryText = AppColors.TextSecondary
    val audioAccent = Color(0xFF448AFF)
}
