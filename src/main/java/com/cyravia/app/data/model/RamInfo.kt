/*
 * Immutable memory snapshot; used bytes and percentage are derived from the two stored counts on
 * each read.
 */
package com.cyravia.app.data.model

data class RamInfo(
    val totalRamBytes: Long = 0,
    val availableRamBytes: Long = 0,
    val isLowMemory: Boolean = false
) {
    val usedRamBytes: Long get() = totalRamBytes - availableRamBytes
    /**
     * A total of zero or less yields 0f; e.g. 8 GB total with 2 GB available gives 75f.
     */
    val usedPercentage: Float get() = if (totalRamBytes > 0) {
        (usedRamBytes.toFloat() / totalRamBytes) * 100f
    } else 0f
}
