package app.overlay

class ScrollOffsetState(orientation: s.m0_2, initialOffset: Float) {
    companion object {
        @JvmField
        val Saver: StateSaver = StateSaver(23, CallbackLambda(SaverFunctions.saveScrollState), StaticLambdas.restoreScrollState)
    }

    @JvmField
    val offset: h0.b1_2 = h0.b1_2(initialOffset)

    @JvmField
    val sizeState: h0.b1_2 = h0.b1_2(0.0f)

    @JvmField
    var lastBounds: y0.d_2 = y0.d_2.e

    @JvmField
    var lastSize: Long = v1.x_2.b

    @JvmField
    val orientation: h0.f1_2 = h0.q_2.F(orientation, h0.t0_2.i)

    /**
     * Worked example with containerSize 100 and offset 0: a rectangle spanning 150 to 170 gives
     * delta 170 − 100 = 70, so the offset becomes 70.
     */
    fun updateOffset(orientation: s.m0_2, cursorRect: y0.d_2, containerSize: Int, textLayoutSize: Int) {
        val difference = (textLayoutSize - containerSize).toFloat()
        sizeState.h(difference)
        var start = cursorRect.a
        val top = cursorRect.b
        val previous = lastBounds
        // Scrolling is recomputed only when the rectangle's a or b changes. lastBounds is updated
        // only in that case.
        if (start != previous.a || top != previous.b) {
            val vertical = orientation == s.m0_2.Vertical
            if (vertical) {
                start = top
            }
            // Vertical orientation measures along b to d; horizontal measures along a to c.
            val end = if (vertical) cursorRect.d else cursorRect.c
            val current = offset.g()
            val size = containerSize.toFloat()
            val visibleEnd = current + size
            // Scroll just enough to bring the rectangle into view
            val delta = if (end > visibleEnd || (start < current && end - start > size)) {
                end - visibleEnd
            } else if (start < current && end - start <= size) {
                start - current
            } else {
                0.0f
            }
            offset.h(offset.g() + delta)
            lastBounds = cursorRect
        }
        // Runs on every call, even when the bounds did not change, because difference may have
        // changed with the sizes.
        offset.h(h5.l0_2.s(offset.g(), 0.0f, difference))
    }
}
