/*
 * Holds the five inputs of one typeface lookup as a value key. Two requests are equal only when
 * family, weight, style, synthesis and cache key all match. hashCode combines the same fields, so
 * a request can key a hash map. toString renders the style and synthesis codes as names.
 */
package app.font

import androidx.compose.ui.text.font.FontFamily

internal class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        // fontFamily is compared with ==, so equality follows FontFamily's own equals and two null
        // families match.
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        return resourceLoaderCacheKey == other.resourceLoaderCacheKey
    }

    override fun hashCode(): Int {
        // fontFamily and resourceLoaderCacheKey are nullable, and Kotlin's hashCode on null
        // returns 0, so requests with null fields still hash.
        var result = fontFamily.hashCode()
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + resourceLoaderCacheKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${
                    when (fontStyle) {
                        0 -> "Normal"
                        1 -> "Italic"
                        else -> "Invalid"
                    }
                }, " +
                "fontSynthesis=${
                    when (fontSynthesis) {
                        0 -> "None"
                        1 -> "All"
                        2 -> "Weight"
                        3 -> "Style"
                        else -> "Invalid"
                    }
                }, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
                ")"
    }
}
