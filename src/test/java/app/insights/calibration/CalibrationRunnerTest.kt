/*
 * Runs CalibrationRunner against a HardwareBaselineViewModel in virtual time, with free RAM set on
 * the shadow ActivityManager and battery temperature sent as sticky broadcasts. A watcher raises
 * the temperature once the model reports progress, and the grade in the completed result is
 * checked against the expected band.
 */
package app.insights.calibration

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import app.license.ResourceMonitor
import app.shizuku.ShizukuSuspender
import com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CalibrationRunner's scores and grade, from the temperatures and free RAM it samples. */
@RunWith(RobolectricTestRunner::class)
class CalibrationRunnerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun setTemperature(tempC: Float) {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 30 °C is sent as 300; a sticky broadcast
        // stays as the latest battery state for later reads.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, (tempC * 10).toInt()))
    }

    /** One run (virtual time) that starts at [startC], warms to [peakC] after the first sample, with [availGb] free. */
    private fun run(startC: Float, peakC: Float, availGb: Double): BaselineResult {
        val memoryInfo = ActivityManager.MemoryInfo().apply {
            totalMem = 12L shl 30
            availMem = (availGb * (1L shl 30)).toLong()
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memoryInfo)
        setTemperature(startC)
        val model = HardwareBaselineViewModel(ResourceMonitor(app, ShizukuSuspender(app)))
        runTest {
            launch {
                // Suspends until the runner first publishes progress, so the start temperature is
                // sampled before the peak replaces it.
                model.baselineState.first { it is CalibrationProgress }
                setTemperature(peakC)
            }
            CalibrationRunner(model).run(this)
        }
        // Expects the run to end in CalibrationCompleted; any other state fails the cast.
        return (model.baselineState.value as CalibrationCompleted).result
    }

    @Test
    fun gradeBoundariesAndClampedThermalScore() {
        // The host's process samples no CPU use, so CPU takes its fallback of 80; with 6 GB free
        // (RAM 100) the overall is 24 + 30 + 0.4 x thermal, thermal losing 5 a degree of rise.
        val cases = listOf(
            1.5f to "S", // thermal 92.5: 91
            2.5f to "A", // 87.5: 89
            7.5f to "B", // 62.5: 79
            12.5f to "C", // 37.5: 69
            17.5f to "D", // 12.5: 59
            25f to "D", // thermal clamps at 0, not -25: 54
        )
        for ((rise, grade) in cases) {
            // The cases pin the bands: 91 is S, 89 A, 79 B, 69 C, 59 and 54 D, and 49 F.
            assertEquals("rise $rise", grade, run(30f, 30f + rise, 6.0).grade)
        }
        // 1 GB free scores 30: 24 + 9 + 0.4 x 40 (12 degrees) = 49.
        assertEquals("F", run(30f, 42f, 1.0).grade)
    }
}
