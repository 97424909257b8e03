/*
 * Holds storage byte counts and derives used space from them.
 */
package com.cyravia.app.data.model

/**
 * Storage information model
 */
data class StorageInfo(
    val totalBytes: Long = 0L,
    val freeBytes: Long = 0L,
    val appBytes: Long = 0L,
    val mediaBytes: Long = 0L
) {
    val usedBytes: Long get() = totalBytes - freeBytes
    /**
     * Zero total yields 0; 200 total and 50 free give 75.
     */
    val usedPercentage: Float get() = 
        if (totalBytes > 0) (usedBytes.toFloat() / totalBytes.toFloat()) * 100f else 0f
}
