package app.focus

import androidx.compose.ui.node.a_2
import focusutil.isAttached
import nodeutil.layoutNodeOf

/**
 * Compares two FocusTargetModifier nodes based on their position in the hierarchy.
 *
 * It is an error to compare two FocusTargetModifier nodes in separate hierarchies.
 */
val FocusHierarchyComparator = Comparator<FocusTarget?> { a, b ->
    require(a != null) { "compare requires non-null focus targets" }
    require(b != null) { "compare requires non-null focus targets" }

    // Only two attached targets are ordered by position. An attached target sorts before a
    // detached one, and two detached targets compare as equal.
    if (a.isAttached && b.isAttached) {
        var aNode: a_2? = layoutNodeOf(a)
        var bNode: a_2? = layoutNodeOf(b)
        // The same node on both sides skips the chain walk and ends at 0.
        if (aNode != bNode) {
            // aChain = [root, ..., aNode]
            // bChain = [root, ..., bNode]
            var aChain = arrayOfNulls<a_2>(16)
            var aSize = 0
            var bChain = arrayOfNulls<a_2>(16)
            var bSize = 0

            // Each ancestor is inserted at the front, so the chain runs from the root down.
            while (aNode != null) {
                // Grow when full, at least doubling: a 17th entry turns capacity 16 into 32.
                if (aChain.size < aSize + 1) {
                    aChain = aChain.copyOf(maxOf(aSize + 1, aChain.size * 2))
                }
                if (aSize != 0) {
                    // Shift the existing entries one slot right so index 0 is free.
                    aChain.copyInto(aChain, 1, 0, aSize)
                }
                aChain[0] = aNode
                aSize++
                aNode = aNode.q()
            }
            while (bNode != null) {
                if (bChain.size < bSize + 1) {
                    bChain = bChain.copyOf(maxOf(bSize + 1, bChain.size * 2))
                }
                if (bSize != 0) {
                    bChain.copyInto(bChain, 1, 0, bSize)
                }
                bChain[0] = bNode
                bSize++
                bNode = bNode.q()
            }

            // Only depths present in both chains are compared. The first differing pair decides
            // the order by comparing their r() values.
            for (i in 0 until minOf(aSize, bSize)) {
                val aParent = aChain[i]
                val bParent = bChain[i]
                if (aParent != bParent) {
                    return@Comparator aParent!!.r().compareTo(bParent!!.r())
                }
            }
            // Reached when every shared depth matches, meaning one chain is a prefix of the other.
            error("Could not find a common ancestor between the two FocusModifiers.")
        }
    } else if (a.isAttached) {
        // A non-attached focus target will always come after an attached one.
        return@Comparator -1
    } else if (b.isAttached) {
        // A non-attached focus target will always come after an attached one.
        return@Comparator 1
    }
    0
}
