/*
 * Checks the alert clusters ThermalMonitor builds from SystemInfo readings, with a fresh
 * EventCorrelationEngine per case: thermal-CPU alerts from a smoothed temperature and the CPU
 * load, memory alerts from RAM use and storage alerts from disk use, each with a warning and a
 * critical band. When no rule fires the only cluster is the optimal success entry.
 */
package app.health.flow

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analysis.EventCorrelationEngine
import app.correlation.Severity
import app.domain.ThermalMonitor
import com.cyravia.app.data.model.BatteryInfo
import com.cyravia.app.data.model.CpuInfo
import com.cyravia.app.data.model.RamInfo
import com.cyravia.app.data.model.StorageInfo
import com.cyravia.app.data.model.SystemInfo
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HealthFlowCollector kind 4's rules, as ThermalMonitor runs them on the live readings. */
@RunWith(RobolectricTestRunner::class)
class CorrelationRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val optimal = listOf("Telemetry Integrity Optimal" to Severity.SUCCESS)

    /** RAM and storage used in tenths of a percent. */
    private fun reading(tempC: Float = 30f, cpu: Float = 0f, ramPermille: Long = 500, storagePermille: Long = 500) =
        SystemInfo(RamInfo(1000, 1000 - ramPermille), CpuInfo(cpu), StorageInfo(1000, 1000 - storagePermille),
            BatteryInfo(temperatureCelsius = tempC))

    /** The clusters for the last of the readings, fed in order to a fresh engine. */
    private fun clusters(vararg readings: SystemInfo) = runBlocking {
        // Only the clusters after the final reading are compared, while earlier readings still
        // shape the smoothed temperature.
        ThermalMonitor(EventCorrelationEngine(app))(flowOf(*readings)).toList().last()
            .clusters.map { it.title to it.severity }
    }

    private fun thermal(severity: Severity) = listOf("Thermal-CPU Contention" to severity)

    @Test
    fun thermalCpuAlertFollowsSmoothedTemperatureAndLoad() {
        // A single reading stands as the smoothed value: 40 °C does not alert, anything above
        // warns, and above 41.5 °C turns critical.
        assertEquals(optimal, clusters(reading(tempC = 40f)))
        assertEquals(thermal(Severity.WARNING), clusters(reading(tempC = 40.5f)))
        assertEquals(thermal(Severity.WARNING), clusters(reading(tempC = 41.5f)))
        assertEquals(thermal(Severity.CRITICAL), clusters(reading(tempC = 41.6f)))
        // Load above 50 % counts only above 37 °C; above 80 % it is critical.
        assertEquals(optimal, clusters(reading(tempC = 37f, cpu = 60f)))
        assertEquals(optimal, clusters(reading(tempC = 38f, cpu = 50f)))
        assertEquals(thermal(Severity.WARNING), clusters(reading(tempC = 37.5f, cpu = 51f)))
        assertEquals(thermal(Severity.CRITICAL), clusters(reading(tempC = 38f, cpu = 81f)))
        // The newest reading weighs 0.3: a hot reading after a calm one is damped, and the heat lingers.
        assertEquals(optimal, clusters(reading(tempC = 30f), reading(tempC = 45f)))
        assertEquals(thermal(Severity.WARNING), clusters(reading(tempC = 45f), reading(tempC = 30f)))
    }

    @Test
    fun memoryAlertAboveEightyWarnsAndAboveNinetyIsCritical() {
        val memory = "Memory-Service Contention"
        // Total 1000 and available 200 make exactly 80 % used, which is not above the line; 805 is
        // 80.5 % and warns.
        assertEquals(optimal, clusters(reading(ramPermille = 800)))
        assertEquals(listOf(memory to Severity.WARNING), clusters(reading(ramPermille = 805)))
        // 90 % itself is still a warning; only above 90 turns critical.
        assertEquals(listOf(memory to Severity.WARNING), clusters(reading(ramPermille = 900)))
        assertEquals(listOf(memory to Severity.CRITICAL), clusters(reading(ramPermille = 905)))
    }

    @Test
    fun storageAlertAboveNinetyWarnsAndAboveNinetySixIsCritical() {
        val storage = "Storage Clutter Pressure"
        // Storage follows the same pattern with lines at 90 % and 96 %: 90.0 and 96.0 stay in the
        // lower band.
        assertEquals(optimal, clusters(reading(storagePermille = 900)))
        assertEquals(listOf(storage to Severity.WARNING), clusters(reading(storagePermille = 905)))
        assertEquals(listOf(storage to Severity.WARNING), clusters(reading(storagePermille = 960)))
        assertEquals(listOf(storage to Severity.CRITICAL), clusters(reading(storagePermille = 965)))
    }
}
