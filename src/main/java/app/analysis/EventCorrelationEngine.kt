/*
 * Holds what the correlation rules work from: two moving averages and two RAM alert thresholds
 * kept on the instance, plus a total-memory figure read from ActivityManager each time it is asked
 * for. The averages start below zero so a first reading can be told apart, and the thresholds are
 * StateFlows, so a new value reaches every collector.
 */
package app.analysis

import android.app.ActivityManager
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the Insights correlation rules (HealthFlowCollector kind 4): the smoothed CPU usage and
 * battery temperature, the RAM alert thresholds and the device's memory figures.
 */
class EventCorrelationEngine(val context: Context) {
    /**
     * The system service is looked up once, at construction, and every totalGb call reuses it.
     */
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /** Weight of the newest reading in the moving averages. */
    val smoothing = 0.3f

    /** Moving average of CPU usage in percent; negative until the first reading. */
    var cpuAverage = -1f

    /** Moving average of battery temperature in °C; negative until the first reading. */
    var tempAverage = -1f

    /** RAM used percentages above which the memory alert is a warning, and critical. */
    val ramWarningThreshold = MutableStateFlow(80)
    val ramCriticalThreshold = MutableStateFlow(90)

    /** Total RAM in GiB. */
    fun totalGb(): Double {
        // getMemoryInfo fills this object in place, so the call below must come before totalMem is
        // read.
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes, and dividing by 1024³ gives GiB; for example, 8,589,934,592 bytes
        // gives 8.0.
        return memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
    }
}
