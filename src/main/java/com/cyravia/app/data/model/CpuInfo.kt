package com.cyravia.app.data.model

/**
 * coreCount defaults to the runtime's available processor count, read again at each construction
 * that omits it.
 */
data class CpuInfo(
    val overallUsagePercentage: Float = 0f,
    val coreCount: Int = Runtime.getRuntime().availableProcessors(),
    val usageHistory: List<Float> = emptyList()
)
