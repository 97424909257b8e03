package app.focus

import focussearch.gatherCandidates
import focusutil.wasSourceNodeVisited
import geometry.Rect
import kotlin.jvm.internal.Lambda
import layout.SearchScope

/**
 * One step of a focus search: yields the search result, or null while nothing was found and the
 * scope still has more content to search through.
 */
class FocusSearchPredicate(
    val source: FocusTarget,
    val root: FocusTarget,
    val focusDirection: Int,
    val position: Rect?,
    val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The argument must be a SearchScope, or the cast throws ClassCastException.
     */
    override fun invoke(onFound: Any?): Any? {
        val scope = onFound as SearchScope

        // A true result is returned at once. False is returned only when the scope has no more
        // content, otherwise null, so the search goes on.
        return when (mode) {
            0 -> wasSourceNodeVisited(source, root, focusDirection, position)
                .takeIf { it || !scope.hasMoreContent() }

            else ->
                gatherCandidates(source, root, focusDirection, position)
                    .takeIf { it || !scope.hasMoreContent() }
        }
    }
}
