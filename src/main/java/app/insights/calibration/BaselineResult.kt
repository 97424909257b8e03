/*
 * Holds one baseline run's overall score and grade, per-area scores, temperature readings and
 * available RAM.
 */
package app.insights.calibration

data class BaselineResult(
    val overallScore: Int,
    val grade: String,
    val thermalScore: Int,
    val memoryScore: Int,
    val cpuScore: Int,
    val initialTemp: Float,
    val maxTemp: Float,
    val tempDelta: Float,
    val availRamGb: Double
)
