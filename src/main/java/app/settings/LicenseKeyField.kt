/*
 * Draws a full-width license-key card: a header with icon, title and subtitle, a single-line key
 * field and a Save button. The card and the save path share two MutableState holders: keyState
 * carries the typed text and savedState marks whether that text has been stored. Typing writes
 * keyState and clears savedState; a Save click hands both to LaunchSaveAction, whose coroutine
 * writes the key and then sets savedState to true, which recomposes the button into its saved
 * look. Both states must be seeded first, keyState with a String and savedState with a Boolean,
 * since composition casts them.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import app.boost.ui.BoostButtonContent
import app.ui.compose.AppScreens
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

/**
 * "License Key" card:
 *  - header row: icon + title + subtitle
 *  - activation-key text field
 *  - "Save" button that runs [LaunchSaveAction]; its look follows [savedState]
 */
class LicenseKeyField(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val keyState: MutableState<Any?>,
    private val savedState: MutableState<Any?>,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val modifier = Modifier
        // fillMaxWidth runs before padding, so the 20dp inset on every side falls inside the full
        // width rather than widening it.
        val cardModifier: Modifier = modifier.fillMaxWidth(1.0F).padding(20.0F.dp)

        // Outer column
        Column(modifier = cardModifier) {

            // Header row
            Row(verticalAlignment = Alignment.CenterVertically) {
                val headerIcon: ImageVector = AppScreens.getVpnKeyIcon()
                val accent = AppColors.accent
                // A null content description marks the icon as decorative, so accessibility
                // services skip it and read only the title and subtitle texts.
                Icon(headerIcon, null, modifier.size(24.0F.dp), tint = accent)
                val gap = 12.0F
                Spacer(modifier.width(gap.dp))

                // Title / subtitle column
                Column {
                    val titleStyle: TextStyle = MaterialTheme.typography.titleMedium
                    val fontWeight = FontWeight.Bold
                    val white = Color.White
                    Text(
                        "License Key",
                        color = white,
                        fontWeight = fontWeight,
                        style = titleStyle,
                    )
                    val subtitleStyle: TextStyle = MaterialTheme.typography.bodySmall
                    Text(
                        "Edit or update your activation key",
                        color = AppColors.muted,
                        style = subtitleStyle,
                    )
                }
            }
            Spacer(modifier.height(16.0F.dp))

            // Key text field
            val accent = AppColors.accent
            val white = Color.White
            val gap = 12.0F
            val keyState = this@LicenseKeyField.keyState
            // Reading keyState here subscribes this composition to it, so each keystroke redraws
            // the field; the cast throws unless it holds a non-null String.
            val value = keyState.value as String
            val fieldModifier: Modifier = modifier.fillMaxWidth(1.0F)
            val fieldColors = OutlinedTextFieldDefaults.colors(
                cursorColor = accent,
                focusedBorderColor = accent,
                focusedLabelColor = accent,
            )
            val fontSize = 14.sp
            val textStyle = TextStyle(color = white, fontSize = fontSize)
            val savedState = this@LicenseKeyField.savedState
            // The handler is built once and then reused, so it keeps the keyState and savedState
            // captured on that first call.
            val onValueChangeAction = remember {
                { text: String ->
                    keyState.value = text
                    // Any edit, even one that restores the stored text, marks the key as unsaved,
                    // which switches the Save button back to full accent.
                    savedState.value = false
                }
            }
            OutlinedTextField(
                value = value,
                onValueChange = onValueChangeAction,
                modifier = fieldModifier,
                textStyle = textStyle,
                label = SettingsLambdas.keyFieldLabel,
                singleLine = true,
                colors = fieldColors,
            )
            // Reuses the same 12dp gap as the header icon spacing, here between field and button.
            Spacer(modifier.height(gap.dp))

            // Save button
            // After a save the button switches to accent with alpha 0.2F; before that it uses
            // plain accent. The Boolean cast throws for any other value.
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = if (savedState.value as Boolean) accent.copy(alpha = 0.2F) else accent,
            )
            // The Int overload takes a percent, so corners are rounded by 10 percent of the
            // button's smaller side.
            val buttonShape = RoundedCornerShape(10)
            val buttonModifier: Modifier = modifier.fillMaxWidth(1.0F)
            // A new LaunchSaveAction is built on each recomposition; it holds the same state
            // objects, so a click always saves the current text.
            Button(
                onClick = LaunchSaveAction(context, key, keyState, savedState, scope),
                modifier = buttonModifier,
                shape = buttonShape,
                colors = buttonColors,
            ) {
                // BoostButtonContent receives savedState as well as the button's RowScope
                // receiver.
                BoostButtonContent(1, savedState)(this)
            }
        }
    }
}
