/*
 * Routes each emitted value through one of four behaviours, chosen by the branch number fixed at
 * construction, and passes the outcome to the downstream collector held in firstCapture. Branch 8
 * runs a suspend side action and then forwards the same value. Branch 3 scores a SystemInfo
 * reading into a DeviceHealth wrapped in a SystemSnapshot. Branch 4 updates running averages kept
 * on an EventCorrelationEngine and emits a RecommendationsResult of alert cards. Any other branch
 * reads a license key from a Preferences value. secondCapture holds each branch's helper, so the
 * captures must match the casts of the chosen branch.
 */
package app.health.flow

import app.analysis.EventCorrelationEngine
import app.license.LicenseValidator
import androidx.datastore.preferences.core.Preferences
import app.boost.ui.SystemSnapshot
import com.cyravia.app.data.model.DeviceHealth
import com.cyravia.app.data.model.HealthCategory
import com.cyravia.app.data.model.SystemInfo
import app.correlation.CorrelationCluster
import app.correlation.Severity
import app.correlation.Subsystem
import app.insights.calibration.RecommendationsResult
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Flow collector that dispatches on [branch] to one of several collecting behaviours.
 */
class HealthFlowCollector(val branch: Int, val firstCapture: Any?, val secondCapture: Any?) : FlowCollector<Any?> {

    /**
     * Builds the branch-8 form, with the downstream collector in firstCapture and the action in
     * secondCapture, matching the casts in that branch.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(8, collector, action)

    /**
     * Every branch emits exactly one value downstream per call. A value or capture of the wrong
     * type makes its cast throw ClassCastException before anything is emitted.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            8 -> {
            val action = secondCapture as suspend (Any?) -> Unit
            val collector = firstCapture as FlowCollector<Any?>
            // The action finishes before the value is forwarded, so downstream sees the value only
            // after the side effect. If the action throws, nothing is forwarded.
            action(value)
            collector.emit(value)
        }

            3 -> {
            val info = value as SystemInfo
            val ram = info.ramInfo
            val cpu = info.cpuInfo
            val temp = info.batteryInfo.temperatureCelsius
            // This label is for display only and does not feed the score: below 36°C is Optimal,
            // 36 up to 41 is Warm, and 41 or more is Throttling.
            val thermalTier = when {
                temp < 36f -> "Optimal"
                temp < 41f -> "Warm"
                else -> "Throttling"
            }
            // Converts bytes to gibibytes by dividing by 1024 cubed.
            val availableRamGB = ram.availableRamBytes / (1024f * 1024f * 1024f)
            val ramPressure = ram.usedPercentage
            val cpuPressure = cpu.overallUsagePercentage
            // Blends CPU at 40% and RAM at 60%. For example, CPU 50 and RAM 70 give 20 + 42 = 62,
            // which is Moderate.
            val tier = when {
                (cpuPressure * 0.4f + ramPressure * 0.6f) < 45f -> "Low"
                (cpuPressure * 0.4f + ramPressure * 0.6f) < 75f -> "Moderate"
                else -> "High"
            }
            
            // Falls linearly from 100 at 60% used to 0 at 95% used. For example, 77.5% gives 100 -
            // (17.5 / 35) * 100 = 50.
            fun scoreRamLocal(ramPct: Float): Float {
                return when {
                    ramPct <= 60f -> 100f
                    ramPct >= 95f -> 0f
                    else -> 100f - ((ramPct - 60f) / 35f) * 100f
                }
            }
            
            // Uses the same linear shape over 35 to 45°C. For example, 38°C gives 100 - (3 / 10) *
            // 100 = 70.
            fun scoreThermalLocal(t: Float): Float {
                return when {
                    t <= 35f -> 100f
                    t >= 45f -> 0f
                    else -> 100f - ((t - 35f) / 10f) * 100f
                }
            }
            
            // Any tier other than Low or Moderate scores 45, which is the only result below 60.
            fun scorePressureLocal(pr: String): Float {
                return when (pr) {
                    "Low" -> 100f
                    "Moderate" -> 75f
                    else -> 45f
                }
            }
            
            val ramScore = scoreRamLocal(ram.usedPercentage)
            val thermalScore = scoreThermalLocal(temp)
            val pressureScore = scorePressureLocal(tier)
            // Weights are 40/40/20, and toInt truncates toward zero. With RAM 50, thermal 70 and
            // pressure 75, the sum is 20 + 28 + 15 = 63, which maps to FAIR.
            val score = (ramScore * 0.4f + thermalScore * 0.4f + pressureScore * 0.2f).toInt()
                .coerceIn(0, 100)
                
            // Thresholds are checked from the top down, so each score lands in the first band
            // whose lower bound it reaches.
            val category = when {
                score >= 90 -> HealthCategory.EXCELLENT
                score >= 75 -> HealthCategory.GOOD
                score >= 50 -> HealthCategory.FAIR
                score >= 30 -> HealthCategory.POOR
                else -> HealthCategory.CRITICAL
            }
            
            var suggestion: String? = null
            // A suggestion appears only for FAIR or worse. The checks run in order, so a low RAM
            // score wins over heat, and heat wins over pressure.
            if (score < 75) {
                suggestion = when {
                    ramScore < 60f -> "Approx Cache Bloated"
                    thermalScore < 60f -> "Device running warm"
                    pressureScore < 60f -> "High system activity pressure"
                    else -> "Moderate system load"
                }
            }
            
            // Arguments are positional, so their order must match the DeviceHealth constructor.
            val health = DeviceHealth(
                score,
                category,
                suggestion,
                thermalTier,
                temp,
                availableRamGB,
                tier,
                ram.usedPercentage
            )
            
            val snapshot = SystemSnapshot(info, health)
            val collector = firstCapture as FlowCollector<Any?>
            collector.emit(snapshot)
        }

            4 -> {
            val info = value as SystemInfo
            val engine = secondCapture as EventCorrelationEngine
            // smoothing weights the new sample. For example, with 0.2, an average of 40 and a
            // reading of 60 give 40 * 0.8 + 60 * 0.2 = 44. Both averages live on the engine, so
            // they carry over between emissions.
            val ratio = engine.smoothing
            val list = mutableListOf<CorrelationCluster>()
            val currentCpu = info.cpuInfo.overallUsagePercentage
            val currentTemp = info.batteryInfo.temperatureCelsius
            // Exponential moving averages of CPU usage and temperature; negative means not yet initialised
            engine.cpuAverage = if (engine.cpuAverage < 0f) currentCpu else (engine.cpuAverage * (1f - ratio) + currentCpu * ratio)
            // The same average for battery temperature, kept in tempAverage.
            engine.tempAverage = if (engine.tempAverage < 0f) currentTemp else (engine.tempAverage * (1f - ratio) + currentTemp * ratio)
            // RAM uses the current reading directly, not an average as CPU and temperature do.
            val currentRamPct = info.ramInfo.usedPercentage
            // The service count feeds only the RAM alert text. If the query throws, the text says
            // the count is unknown.
            val runningServices = try { engine.activityManager.getRunningServices(100).size } catch (ignore: Exception) { "an unknown number of" }

            // 1. Thermal-CPU Contention Engine Alerts
            val isThermallyConstrained = engine.tempAverage > 40.0f
            // A card is raised either when the average temperature alone exceeds 40°C, or when CPU
            // above 50% coincides with a temperature above 37°C. For example, 45% CPU at 39°C
            // raises nothing.
            val isHeavyUsageUnderHeat = engine.cpuAverage > 50.0f && engine.tempAverage > 37.0f
            if (isThermallyConstrained || isHeavyUsageUnderHeat) {
                // A heat-only trigger at 40.5°C with moderate CPU stays a warning. It becomes
                // critical only above 41.5°C or above 80% CPU.
                val severity = if (engine.tempAverage > 41.5f || engine.cpuAverage > 80.0f) Severity.CRITICAL else Severity.WARNING
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Thermal-CPU Contention",
                        description = "A battery temperature of ${String.format("%.1f", engine.tempAverage)}°C means physical CPU cores are exceeding ${String.format("%.1f", engine.tempAverage + 15)}°C. The Linux kernel has triggered thermal throttling, cutting clock speeds in half. Thus, your current ${engine.cpuAverage.toInt()}% CPU usage is actually fully saturating the downscaled processor capacity, causing heavy lag.",
                        severity = severity,
                        nodes = listOf(Subsystem.CPU, Subsystem.THERMALS),
                        recommendation = "Mitigate physical heat: lower screen brightness, disable haptics, and set PUBG Mobile graphics to 'Smooth' while setting Frame Rate to 'Extreme / 90 FPS' to reduce thermal rendering load. Ensure VitalShield Adaptive Gaming is enabled to force performance overrides.",
                        actionLabel = "Pause Activity"
                    )
                )
            }

            // 2. Memory-Service Contention Engine Alerts
            val isRamStressed = currentRamPct > engine.ramWarningThreshold.value.toFloat()
            // Both thresholds are read from the engine's holders on every emission, and both
            // comparisons are strict.
            if (isRamStressed) {
                val severity = if (currentRamPct > engine.ramCriticalThreshold.value.toFloat()) Severity.CRITICAL else Severity.WARNING
                // The total is used only in the description text.
                val totalRamGb = engine.totalGb()
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Memory-Service Contention",
                        description = "Elevated RAM footprint (${currentRamPct.toInt()}% of ${String.format("%.1f", totalRamGb)}GB) correlated with $runningServices active background services. The physical margin is narrow.",
                        severity = severity,
                        nodes = listOf(Subsystem.RAM, Subsystem.BACKGROUND_SERVICES),
                        recommendation = "Hibernate dormant user-space background packages to prevent Android Low Memory Killer (LMK) execution.",
                        actionLabel = "Review Apps"
                    )
                )
            }

            // 3. Storage Clutter Pressure Alerts
            val storageUsedPct = info.storageInfo.usedPercentage
            // A card appears only above 90% used, and it becomes critical above 96%.
            val isStorageNearlyFull = storageUsedPct > 90.0f
            if (isStorageNearlyFull) {
                // Free space is shown in gibibytes with one decimal.
                val freeGb = info.storageInfo.freeBytes / (1024.0 * 1024.0 * 1024.0)
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Storage Clutter Pressure",
                        description = "Solid-state UFS capacity is heavily utilized (${storageUsedPct.toInt()}%). Only ${String.format("%.1f", freeGb)}GB remaining. OS pagefile swaps and cache writing are constrained.",
                        severity = if (storageUsedPct > 96.0f) Severity.CRITICAL else Severity.WARNING,
                        nodes = listOf(Subsystem.STORAGE),
                        recommendation = "Purge obsolete system log directories, duplicate media chunks, and residual package folders to restore free capacity.",
                        actionLabel = "Clear Clutter"
                    )
                )
            }

            // 4. Default Neutral / All Healthy Fallback Card
            if (list.isEmpty()) {
                // The healthy card is added only when no other card was, so the emitted list is
                // never empty.
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Telemetry Integrity Optimal",
                        description = "Data correlation indicates zero contention clusters. Data baselines are optimal and system activity pressure is balanced.",
                        severity = Severity.SUCCESS,
                        nodes = listOf(Subsystem.CPU, Subsystem.RAM, Subsystem.THERMALS),
                        recommendation = "Your device is fully primed for peak high-performance gaming. Enjoy buttery-smooth execution!"
                    )
                )
            }
            (firstCapture as FlowCollector<Any?>).emit(RecommendationsResult(list))
        }

            else -> {
            // Looks up the preference named by the validator's licenseKey. If the key is absent,
            // stored is null.
            val stored = (value as Preferences)[(secondCapture as LicenseValidator).licenseKey]
            var result: String? = null
            if (stored != null) {
                // Surrounding whitespace is removed, and a blank result stays null. Downstream
                // therefore receives either a non-blank trimmed key or null.
                val trimmed = stored.trim()
                if (!trimmed.isBlank()) {
                    result = trimmed
                }
            }
            (firstCapture as FlowCollector<Any?>).emit(result)
        }

        }
    }
}
