/*
 * Picks the colour scheme and wraps the content in MaterialTheme. Wallpaper colours are used only
 * when asked for and the device reports API 31 (S) or higher. Otherwise a fixed dark scheme built
 * from AppColors applies, so older devices always get the same palette. Both branches give a dark
 * scheme.
 */
package app.ui

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import theme.AppColors

/**
 * The app's dark theme around [content]; [dynamicColor] takes the wallpaper colours where the
 * platform has them (Android 12 and later).
 */
@Composable
fun renderContent(dynamicColor: Boolean, content: @Composable () -> Unit) {
    // LocalContext supplies the context that the wallpaper-based scheme is read from.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicDarkColorScheme(LocalContext.current)
    } else {
        darkColorScheme(
            primary = AppColors.Primary,
            secondary = AppColors.Secondary,
            onSecondary = Color.White,
            background = AppColors.Background,
            surface = AppColors.CardBackground,
            surfaceVariant = AppColors.CardBorder,
            onBackground = Color.White,
            onSurface = Color.White,
            onSurfaceVariant = AppColors.TextSecondary,
            error = AppColors.Error,
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
