package app.overlay

import kotlin.jvm.internal.Lambda

class LabelLambda(
    val text: String,
    val modifier: t0.l_2,
    val textStyle: v1.y_2,
    val overflow: Int,
    val softWrap: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<h0.o_2, Int, Unit> {
    /**
     * The incoming changed value is ignored, and changedFlags ORed with 1 is passed instead.
     * minLines is forwarded before maxLines, matching basicText's parameter order.
     */
    override fun invoke(composer: h0.o_2, changed: Int) {
        TextComposables.basicText(
            text,
            modifier,
            textStyle,
            overflow,
            softWrap,
            minLines,
            maxLines,
            composer,
            h0.q_2.N(changedFlags or 1)
        )
    }
}
