/*
 * Supplies fixed row content: a bold black CONFIRM & BOOST label with widened letter spacing,
 * shared through one stateless instance.
 */
package app.ui.health

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ConfirmButtonContent : @Composable (RowScope) -> Unit {

    companion object {
        @JvmField
        val INSTANCE = ConfirmButtonContent()
    }

    @Composable
    override fun invoke(scope: RowScope) {
        Text("CONFIRM & BOOST", color = Color.Black, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
    }
}
