/*
 * Packs a fixed set of BasicText arguments into a composable function value, so that calling it
 * later draws the stored text with the stored modifier, style, overflow, wrapping and line limits.
 */
package app.overlay

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

class LabelLambda(
    val text: String,
    val modifier: Modifier,
    val textStyle: TextStyle,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val changedFlags: Int
) : @Composable () -> Unit {
    /**
     * minLines and maxLines are passed by name, each to its own BasicText parameter.
     */
    @Composable
    override fun invoke() {
        // text, modifier and textStyle are passed by position, so their order must match the first
        // three parameters of BasicText.
        BasicText(
            text,
            modifier,
            textStyle,
            overflow = overflow,
            softWrap = softWrap,
            minLines = minLines,
            maxLines = maxLines
        )
    }
}
