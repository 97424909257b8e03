/*
 * Tracks how far text content is scrolled along one axis, so that a cursor rectangle stays inside
 * a container of fixed size. updateOffset sets the largest allowed offset from the layout and
 * container sizes. When the rectangle has moved, it shifts the offset by the least amount that
 * shows the rectangle. It then clamps the offset. The offset and maximum are Compose state, so
 * readers recompose when either changes.
 */
package app.overlay

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextRange

class ScrollOffsetState(orientation: Orientation, initialOffset: Float) {
    @JvmField
    val offset: MutableFloatState = mutableFloatStateOf(initialOffset)

    @JvmField
    val maxOffset: MutableFloatState = mutableFloatStateOf(0.0f)

    @JvmField
    var lastBounds: Rect = Rect.Zero

    var previousSelection: TextRange = TextRange.Zero

    @JvmField
    val orientation: MutableState<Orientation> = mutableStateOf(orientation, structuralEqualityPolicy())

    fun updateOffset(orientation: Orientation, cursorRect: Rect, containerSize: Int, textLayoutSize: Int) {
        // The largest offset is the amount by which the laid-out text exceeds the container. For
        // example, a layout of 300 in a container of 100 gives a maximum of 200.
        val difference = (textLayoutSize - containerSize).toFloat()
        maxOffset.floatValue = difference
        var start = cursorRect.left
        val top = cursorRect.top
        val previous = lastBounds
        // Scrolling is recomputed only when the rectangle's left or top changes. lastBounds is updated
        // only in that case.
        if (start != previous.left || top != previous.top) {
            // The orientation parameter, not the orientation state field, chooses which axis the
            // rectangle is measured on.
            val vertical = orientation == Orientation.Vertical
            if (vertical) {
                start = top
            }
            // Vertical orientation measures along top to bottom; horizontal measures along left to right.
            val end = if (vertical) cursorRect.bottom else cursorRect.right
            val current = offset.floatValue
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
            offset.floatValue = offset.floatValue + delta
            lastBounds = cursorRect
        }
        // The clamp runs on every call, even when the rectangle did not move, so a shrinking
        // layout pulls the offset back inside the new maximum.
        offset.floatValue = offset.floatValue.coerceIn(0.0f, difference)
    }
}
