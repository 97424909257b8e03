/*
 * Finds where the earliest of a list of keywords occurs in a text, starting from a given index. It
 * returns a pair of the match index and the keyword's length, or null when nothing matches. A
 * single keyword goes through one case-sensitive indexOf; with several keywords, every position is
 * tried in turn.
 */
package app.ui.health

class AnyOfSearchLambda private constructor(
    val kind: Int,
    val keywords: List<*>
) : (Any?, Any?) -> Any? {

    /**
     * Kind 2 is the keyword search.
     */
    constructor(keywords: List<*>) : this(2, keywords)

    override fun invoke(text: Any?, currentIndex: Any?): Any? {
        when (kind) {
            else -> {
                // finds the first keyword occurrence at or after startIndex; yields (index, keyword length)
                val seq = text as CharSequence
                var startIndex = (currentIndex as Number).toInt()
                var found: Pair<Int, String>? = null
                // With no keywords or several, the position scan below runs instead, so an empty
                // list falls through to it and yields null.
                if (keywords.size == 1) {
                    val single = keywords.first() as String
                    val index = seq.indexOf(single, startIndex, false)
                    if (index >= 0) {
                        found = index to single
                    }
                } else {
                    startIndex = if (startIndex < 0) 0 else startIndex
                    val indices = startIndex..seq.length
                    
                    if (seq is String) {
                        for (idx in indices) {
                            // At each position the first keyword in list order that matches wins:
                            // with keywords [ab, abc] in xabc from index 0, the result is (1, 2),
                            // not (1, 3).
                            val matched = keywords.firstOrNull { (it as String).regionMatches(0, seq, idx, it.length, false) } as String?
                            if (matched != null) {
                                found = idx to matched
                                break
                            }
                        }
                    } else {
                        for (idx in indices) {
                            val matched = keywords.firstOrNull { (it as String).regionMatches(0, seq, idx, it.length, false) } as String?
                            if (matched != null) {
                                found = idx to matched
                                break
                            }
                        }
                    }
                }
                return found?.let { it.first to it.second.length }
            }
        }
    }
}
