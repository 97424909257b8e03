package app.license

/**
 * One CPU usage sample: when it was taken and the usage it measured, in percent.
 */
data class CpuSnapshot(val timestamp: Long, val usagePercentage: Float)
