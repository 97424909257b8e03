package app.overlay

import kotlin.jvm.internal.Lambda

/**
 * The trailing changed constructor argument is not stored.
 */
class TextFieldLambda(
    val text: String,
    val onValueChange: Function1<*, *>,
    val modifier: t0.l_2,
    val enabled: Boolean,
    val textStyle: v1.y_2,
    val keyboardConfig: KeyboardConfig,
    val keyboardCallbacks: KeyboardCallbacks,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val transformation: a1.d_2,
    val onTextLayout: Function1<*, *>,
    val interactionSource: t.l_2,
    val cursorBrush: z0.l0_2,
    val decorationBox: p0.a_2,
    changed: Int
) : Lambda<Unit>(2), Function2<h0.o_2, Int, Unit> {
    /**
     * The changed argument is ignored, and h0.q_2.N(1) is passed instead. All fifteen fields are
     * forwarded in declaration order, which must match basicTextField's parameters.
     */
    override fun invoke(composer: h0.o_2, changed: Int) {
        TextComposables.basicTextField(
            text,
            onValueChange,
            modifier,
            enabled,
            textStyle,
            keyboardConfig,
            keyboardCallbacks,
            singleLine,
            maxLines,
            minLines,
            transformation,
            onTextLayout,
            interactionSource,
            cursorBrush,
            decorationBox,
            composer,
            h0.q_2.N(1)
        )
    }
}
