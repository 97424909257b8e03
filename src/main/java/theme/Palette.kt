package theme

import androidx.compose.ui.graphics.Color

/** Status and text colours of the health and insight cards. */
object Palette {
    val StatusGood = Color(0xFF00E676)
    val StatusWarning = Color(0xFFFFC400)
    val StatusCritical = Color(0xFFFF5252)
    val Accent = Color(0xFF00E5FF)
    val TextPrimary = Color(0xFFE6EDF3)
    val secondaryText = Color(0xFF9AA4B2)
    val audioAccent = Color(0xFF448AFF)
}
