package app.insights.calibration

/** The STRESS TEST screen's state: idle, a run in progress, or its result. */
sealed class CalibrationState

/** No run: the screen offers START STRESS TEST. */
object CalibrationIdle : CalibrationState()

/** A run in progress: the share of samples taken (0 to 1) and the last battery temperature. */
data class CalibrationProgress(val progress: Float, val temperature: Float) : CalibrationState()
