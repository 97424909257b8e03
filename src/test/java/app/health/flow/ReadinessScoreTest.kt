/*
 * Feeds single readings into HealthFlowCollector kind 3 and checks the DeviceHealth it emits:
 * score, category, primary issue, thermal state and activity pressure. The worked cases show the
 * score as 0.4 x RAM sub-score + 0.4 x thermal + 0.2 x pressure, truncated, so 5.72 + 12 + 15 =
 * 32.72 scores 32.
 */
package app.health.flow

import app.boost.ui.SystemSnapshot
import com.cyravia.app.data.model.BatteryInfo
import com.cyravia.app.data.model.CpuInfo
import com.cyravia.app.data.model.DeviceHealth
import com.cyravia.app.data.model.HealthCategory
import com.cyravia.app.data.model.RamInfo
import com.cyravia.app.data.model.SystemInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Gaming Readiness rules of HealthFlowCollector kind 3: tiers, score weights, category bands, primary issue. */
class ReadinessScoreTest {
    private fun health(ramUsedPct: Int, tempC: Float, cpuPct: Float): DeviceHealth {
        // 100 GiB total makes each used percent one GiB, so 90 % used leaves 10 GiB available.
        val total = 100L * 1024 * 1024 * 1024
        val info = SystemInfo(
            ramInfo = RamInfo(total, total / 100 * (100 - ramUsedPct)),
            cpuInfo = CpuInfo(cpuPct),
            batteryInfo = BatteryInfo(temperatureCelsius = tempC),
        )
        var snapshot: SystemSnapshot? = null
        // emit is called directly with no upstream flow, and the downstream collector captures the
        // one SystemSnapshot sent.
        runBlocking { HealthFlowCollector(3, FlowCollector<Any?> { snapshot = it as SystemSnapshot }, null).emit(info) }
        // The snapshot must carry the exact reading it scored.
        assertEquals(info, snapshot!!.info)
        return snapshot!!.status
    }

    private fun assertHealth(h: DeviceHealth, score: Int, category: HealthCategory, issue: String?, thermal: String, pressure: String) {
        assertEquals(score, h.score)
        assertEquals(category, h.category)
        assertEquals(issue, h.primaryIssue)
        assertEquals(thermal, h.thermalState)
        assertEquals(pressure, h.activityPressure)
    }

    @Test
    fun scoreBandsAndPrimaryIssue() {
        // Every sub-score full: 100, no issue; the RAM margin is the available GiB (50 of 100).
        val best = health(ramUsedPct = 50, tempC = 30f, cpuPct = 0f)
        // Categories seen here: 90 and 100 EXCELLENT, 80 GOOD, 61 to 72 FAIR, 32 POOR, 9 CRITICAL.
        assertHealth(best, 100, HealthCategory.EXCELLENT, null, "Optimal", "Low")
        assertEquals(50f, best.freeRamGb, 0.01f)
        // 37.5 °C scores 75: 40 + 30 + 20 = 90, still EXCELLENT; 36 °C is already Warm.
        assertHealth(health(50, 37.5f, 0f), 90, HealthCategory.EXCELLENT, null, "Warm", "Low")
        // Thermal state steps from Optimal at 30 °C to Warm by 36 °C and to Throttling at 41,
        // while 40 is still Warm.
        assertEquals("Warm", health(50, 36f, 0f).thermalState)
        // 40 °C scores 50: 40 + 20 + 20 = 80, GOOD and, at 75 or more, no issue although thermal is below 60.
        assertHealth(health(50, 40f, 0f), 80, HealthCategory.GOOD, null, "Warm", "Low")
        // 41 °C is Throttling; 42 °C scores 30: 40 + 12 + 20 = 72, FAIR, thermal names the issue.
        assertHealth(health(50, 42f, 0f), 72, HealthCategory.FAIR, "Device running warm", "Throttling", "Low")
        assertEquals("Throttling", health(50, 41f, 0f).thermalState)
        // RAM 90 % (14.3), 42 °C (30), pressure 0.6 * 90 = 54 Moderate (75): 5.7 + 12 + 15 = 32, POOR; RAM is named first.
        assertHealth(health(90, 42f, 0f), 32, HealthCategory.POOR, "Approx Cache Bloated", "Throttling", "Moderate")
        // RAM 95 %, 45 °C, CPU 100 %: pressure 97 High (45): 9, CRITICAL.
        assertHealth(health(95, 45f, 100f), 9, HealthCategory.CRITICAL, "Approx Cache Bloated", "Throttling", "High")
    }

    /**
     * Activity pressure is 0.6 x RAM % + 0.4 x CPU %, as in 0.6 x 72 + 0.4 x 10 = 47.2; Low scores
     * 100, Moderate 75 and High 45 in these cases.
     */
    @Test
    fun pressureAndLoadIssuesWhenRamAndThermalAreFine() {
        // RAM 72 % (65.7), 38.5 °C (65), CPU 100 %: pressure 83.2 High (45): 26.3 + 26 + 9 = 61.
        assertHealth(health(72, 38.5f, 100f), 61, HealthCategory.FAIR, "High system activity pressure", "Warm", "High")
        // CPU 10 %: pressure 47.2 Moderate (75): 26.3 + 26 + 15 = 67, every sub-score 60 or more.
        assertHealth(health(72, 38.5f, 10f), 67, HealthCategory.FAIR, "Moderate system load", "Warm", "Moderate")
    }
}
