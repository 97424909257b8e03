/*
 * Wraps an integer font weight restricted to 1..1000, ordered and compared by that number, with
 * named constants for common weights and a list of the nine hundred-step weights from 100 to 900.
 */
package app.font

class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        // Construction throws IllegalArgumentException for values such as 0 or 1001; every
        // constant below passes because all lie in 100..900.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override operator fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val SEMI_BOLD: FontWeight = FontWeight(600)

        val NORMAL: FontWeight = FontWeight(400)

        val MEDIUM: FontWeight = FontWeight(500)

        /**
         * Points to the same instance as SEMI_BOLD, so the two are both equal and identical.
         */
        val SEMI_BOLD_ALIAS: FontWeight = SEMI_BOLD

        val BOLD: FontWeight = FontWeight(700)

        val BLACK: FontWeight = FontWeight(900)

        val ALL_WEIGHTS: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            NORMAL,
            MEDIUM,
            SEMI_BOLD,
            BOLD,
            FontWeight(800),
            BLACK
        )
    }
}
