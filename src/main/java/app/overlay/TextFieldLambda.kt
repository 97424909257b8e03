/*
 * Captures the arguments for BasicTextField's String-valued overload and renders that field when
 * invoked, so a fully configured text field can be passed around as a plain composable function
 * value. The field is controlled: it always shows the text held here. Edits reach the caller only
 * through onValueChange. They appear on screen only after the caller builds a new instance, or
 * supplies new state that yields the updated text.
 */
package app.overlay

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * decorationBox receives the inner editable text as a composable and must call it for the text to
 * appear. When singleLine is true, BasicTextField forces both line limits to 1, whatever maxLines
 * and minLines hold.
 */
class TextFieldLambda(
    val text: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val visualTransformation: VisualTransformation,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val interactionSource: MutableInteractionSource,
    val cursorBrush: SolidColor,
    val decorationBox: @Composable (@Composable () -> Unit) -> Unit,
    changed: Int
) : @Composable () -> Unit {
    /**
     * All fifteen fields are forwarded by name to BasicTextField's parameters; readOnly keeps its
     * default.
     */
    @Composable
    override fun invoke() {
        // text, onValueChange and modifier are passed by position, so their order must stay that
        // of BasicTextField's first three parameters.
        BasicTextField(
            text,
            onValueChange,
            modifier,
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = decorationBox
        )
    }
}
