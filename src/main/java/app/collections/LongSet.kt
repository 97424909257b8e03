package app.collections

import androidx.collection.MutableIntObjectMap
import androidx.compose.animation.core.AnimationState

/**
 * What elements holds depends on kind: a LongArray for addUnique and removeAt, a MutableIntObjectMap
 * when kind is 3, and an AnimationState for toString when kind is 2.
 */
class LongSet {
    val kind: Int
    var size: Int = 0
    var elements: Any? = null

    constructor(elements: Any?, size: Int, kind: Int) {
        this.kind = kind
        this.elements = elements
        this.size = size
    }

    /**
     * Only kind 3 allocates storage, a MutableIntObjectMap with size 300; every other kind starts with
     * null elements and size 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 3) return
        size = 300
        elements = MutableIntObjectMap<Any?>(6)
    }

    /**
     * A duplicate is ignored after a linear scan. When the array is full it at least doubles, so
     * size 4 in a length-4 array grows to length 8.
     */
    fun addUnique(value: Long) {
        for (i in 0 until size) {
            if ((elements as LongArray)[i] == value) return
        }
        val idx = size
        if (idx >= (elements as LongArray).size) {
            elements = (elements as LongArray).copyOf(maxOf(idx + 1, (elements as LongArray).size * 2))
        }
        (elements as LongArray)[idx] = value
        if (idx >= size) size++
    }

    override fun toString(): String {
        return if (kind == 2) {
            // A size of 1 reads as BoundReached, 2 as Finished, and anything else as "null".
            val reason = if (size != 1) if (size != 2) "null" else "Finished" else "BoundReached"
            "AnimationResult(endReason=" + reason + ", endState=" + (elements as AnimationState<*, *>?) + ')'
        } else {
            super.toString()
        }
    }

    /**
     * An index at or past size does nothing. Later items shift left and keep their order.
     */
    fun removeAt(i: Int) {
        if (i >= size) return
        for (idx in i until size - 1) {
            (elements as LongArray)[idx] = (elements as LongArray)[idx + 1]
        }
        size--
    }
}
