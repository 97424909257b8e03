package app.fontscale

import app.math.PathUtils

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleMapper {
    /**
     * Both tables must have the same nonzero length, because each index pairs one sp value with
     * one dp value. An empty or mismatched pair throws IllegalArgumentException.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun toDp(sp: Float): Float {
        return PathUtils.interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Reads the same two tables in the opposite direction from toDp.
     */
    override fun toSp(dp: Float): Float {
        return PathUtils.interpolate(dp, toDpValues, fromSpValues)
    }

    /**
     * Two converters are equal when their arrays hold the same values, even if they are different
     * array objects. hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        val o = other
        return fromSpValues.contentEquals(o.fromSpValues) &&
          toDpValues.contentEquals(o.toDpValues)
    }

    override fun hashCode(): Int {
        val fromHash = fromSpValues.contentHashCode() * 31
        val toHash = toDpValues.contentHashCode()
        return toHash + fromHash
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
          "fromSpValues=" + fromSpValues.contentToString() +
          ", toDpValues=" + toDpValues.contentToString() +
          "}"
    }
}
