/*
 * Exposes four theme colours under card-facing names; accent and accentStart are the same Primary
 * colour.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Accent and muted colours of the Dashboard and Settings cards, taken from the app theme.
 */
object AppColors {
    val accent: Color = theme.AppColors.Primary
    val accentStart: Color = theme.AppColors.Primary
    val accentEnd: Color = theme.AppColors.Secondary
    val muted: Color = theme.AppColors.TextSecondary
}
