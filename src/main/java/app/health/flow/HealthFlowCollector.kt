package app.health.flow

import analysis.CorrelationEngine
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import app.boost.ui.SystemSnapshot
import com.cyravia.app.data.model.DeviceHealth
import com.cyravia.app.data.model.HealthCategory
import com.cyravia.app.data.model.SystemInfo
import app.correlation.CorrelationCluster
import app.correlation.Severity
import app.correlation.Subsystem
import app.insights.calibration.RecommendationsResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import settings.StringPreference
import java.util.UUID

/**
 * Flow collector that dispatches on [branch] to one of several collecting behaviours.
 */
class HealthFlowCollector(val branch: Int, val firstCapture: Any?, val secondCapture: Any?) : FlowCollector<Any?> {

    /**
     * Fixes branch 5 with the holder for the last value and the downstream collector. The flow
     * argument is not stored.
     */
    constructor(flow: q5.d_2?, previous: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>) : this(5, previous, collector)
    /**
     * Fixes branch 8, which runs action on each value and then forwards the value to collector.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(8, collector, action)

    override suspend fun emit(value: Any?) {
        // Each branch casts the captures to its own types, so a capture of the wrong class fails
        // with ClassCastException when the first value arrives.
        when (branch) {
            5 -> {
            val targetHolder = firstCapture as Ref.ObjectRef<Any?>
            // Emits only when the value differs by equals() from the one last stored, or while the
            // holder still holds r5.c_2.b. The holder is updated before the downstream emit.
            if (targetHolder.element === r5.c_2.b || targetHolder.element != value) {
                targetHolder.element = value
                (secondCapture as FlowCollector<Any?>).emit(value)
            }
        }

            8 -> {
            val action = secondCapture as suspend (Any?) -> Unit
            val collectorPtr = firstCapture as FlowCollector<Any?>
            // The action runs before forwarding. If it throws, the value is not emitted
            // downstream.
            action(value)
            collectorPtr.emit(value)
        }

            0 -> {
            val targetPosition = value as Offset
            val animatable = firstCapture as Animatable<Offset, *>
            val startOffset = animatable.value
            
            // Animate only when both positions are specified and the vertical position changes; otherwise jump.
            if (startOffset.isSpecified &&
                targetPosition.isSpecified &&
                startOffset.y != targetPosition.y
            ) {
                val scope = secondCapture as CoroutineScope
                // Launched in scope, so emit returns without waiting for the animation. The jump
                // below suspends inline instead.
                scope.launch(block = AnimateOffsetBlock(animatable, targetPosition, null, 0))
            } else {
                animatable.snapTo(targetPosition)
            }
        }

            1 -> {
            val scope = secondCapture as CoroutineScope
            val pressEvent = value as Interaction
            val controller = firstCapture as e0.m_2
            
            // Press, Release and Cancel go to controller. Release and Cancel pass along the press
            // they end.
            when (pressEvent) {
                is PressInteraction.Press -> {
                    controller.p(pressEvent, scope)
                }
                is PressInteraction.Release -> {
                    controller.r(pressEvent.press)
                }
                is PressInteraction.Cancel -> {
                    controller.r(pressEvent.press)
                }
                else -> {
                    val interactionState = controller.c as e0.s_2
                    val rippleAlpha = interactionState.b as State<*>
                    val interactions = interactionState.d as ArrayList<Interaction>
                    // Start events are added and end events remove their matching start. Any other
                    // interaction returns with no state change.
                    when (pressEvent) {
                        is HoverInteraction.Enter -> interactions.add(pressEvent)
                        is HoverInteraction.Exit -> interactions.remove(pressEvent.enter)
                        is FocusInteraction.Focus -> interactions.add(pressEvent)
                        is FocusInteraction.Unfocus -> interactions.remove(pressEvent.focus)
                        is DragInteraction.Start -> interactions.add(pressEvent)
                        is DragInteraction.Stop -> interactions.remove(pressEvent.start)
                        is DragInteraction.Cancel -> interactions.remove(pressEvent.start)
                        else -> return
                    }
                    // The list keeps start events in arrival order, so its last entry is the most
                    // recent interaction still active.
                    val newest = interactions.lastOrNull()
                    // Animates only when the most recent active interaction changes. Ending an
                    // earlier interaction that leaves the newest in place does nothing.
                    if (interactionState.e != newest) {
                        if (newest != null) {
                            // Alpha is read from rippleAlpha's current value by the incoming
                            // event's type. Any other type gives 0f.
                            val targetAlpha = when (pressEvent) {
                                is HoverInteraction.Enter -> (rippleAlpha.value as e0.e_2).c
                                is FocusInteraction.Focus -> (rippleAlpha.value as e0.e_2).b
                                is DragInteraction.Start -> (rippleAlpha.value as e0.e_2).a
                                else -> 0f
                            }
                            // The tween is picked from the newest active interaction: 45 ms linear
                            // for focus and drag, e0.n_2.a otherwise.
                            val spec: TweenSpec<Float> = when (newest) {
                                is HoverInteraction.Enter -> e0.n_2.a
                                is FocusInteraction.Focus -> TweenSpec(durationMillis = 45, easing = LinearEasing)
                                is DragInteraction.Start -> TweenSpec(durationMillis = 45, easing = LinearEasing)
                                else -> e0.n_2.a
                            }
                            scope.launch(block = e0.r_2(interactionState, targetAlpha, spec, null))
                        } else {
                            val previous = interactionState.e
                            // With nothing active, the tween follows the interaction that just
                            // ended. A drag fades out over 150 ms.
                            val spec: TweenSpec<Float> = when (previous) {
                                is HoverInteraction.Enter -> e0.n_2.a
                                is FocusInteraction.Focus -> e0.n_2.a
                                is DragInteraction.Start -> TweenSpec(durationMillis = 150, easing = LinearEasing)
                                else -> e0.n_2.a
                            }
                            scope.launch(block = a0.n0_2(interactionState, spec, null, 4))
                        }
                        // Recorded after launching, so the next event compares against the
                        // interaction now shown.
                        interactionState.e = newest
                    }
                }
            }
        }

            2 -> {
            val interaction = value as Interaction
            val source = secondCapture as f0.n0_2
            val map = source.b as MutableMap<PressInteraction.Press, PressInteraction.Press>
            val delegate = firstCapture as FlowCollector<Any?>
            
            // Shift presses by the source offset and re-target their cancel and release events
            val targetInteraction = when (interaction) {
                is PressInteraction.Press -> {
                    // Moves the press into the source's coordinate space by subtracting source.a.
                    // A press at (100, 50) with source.a at (20, 10) becomes (80, 40).
                    val shifted = PressInteraction.Press(interaction.pressPosition - source.a)
                    // The original press is the key, so a later Release or Cancel that points at
                    // it can be re-targeted to this shifted instance.
                    map[interaction] = shifted
                    shifted
                }
                is PressInteraction.Cancel -> {
                    // Removing the entry ends its tracking, so the map holds only presses still in
                    // progress. A Cancel for an unknown press passes through unchanged.
                    val mapped = map.remove(interaction.press)
                    if (mapped != null) {
                        PressInteraction.Cancel(mapped)
                    } else {
                        interaction
                    }
                }
                is PressInteraction.Release -> {
                    val mapped = map.remove(interaction.press)
                    if (mapped != null) {
                        PressInteraction.Release(mapped)
                    } else {
                        interaction
                    }
                }
                else -> interaction
            }
            
            delegate.emit(targetInteraction)
        }

            3 -> {
            val info = value as SystemInfo
            val ram = info.ramInfo
            val cpu = info.cpuInfo
            val temp = info.batteryInfo.temperatureCelsius
            // Below 36 °C is Optimal, 36 up to 41 is Warm, and 41 and above is Throttling.
            val thermalTier = when {
                temp < 36f -> "Optimal"
                temp < 41f -> "Warm"
                else -> "Throttling"
            }
            // Bytes to GiB, so 2147483648 bytes gives 2.0.
            val availableRamGB = ram.availableRamBytes / (1024f * 1024f * 1024f)
            val ramPressure = ram.usedPercentage
            val cpuPressure = cpu.overallUsagePercentage
            // Weighted pressure is 0.4 × CPU + 0.6 × RAM. CPU 50 % and RAM 70 % give 20 + 42 = 62,
            // which is Moderate.
            val tier = when {
                (cpuPressure * 0.4f + ramPressure * 0.6f) < 45f -> "Low"
                (cpuPressure * 0.4f + ramPressure * 0.6f) < 75f -> "Moderate"
                else -> "High"
            }
            
            // Full marks up to 60 %, zero from 95 %, and linear in between, so 77.5 % scores 50.
            fun scoreRamLocal(ramPct: Float): Float {
                return when {
                    ramPct <= 60f -> 100f
                    ramPct >= 95f -> 0f
                    else -> 100f - ((ramPct - 60f) / 35f) * 100f
                }
            }
            
            // Full marks up to 35 °C, zero from 45 °C, and linear in between, so 40 °C scores 50.
            fun scoreThermalLocal(t: Float): Float {
                return when {
                    t <= 35f -> 100f
                    t >= 45f -> 0f
                    else -> 100f - ((t - 35f) / 10f) * 100f
                }
            }
            
            // Any tier other than Low or Moderate scores 45, so a High tier always falls below 60
            // in the suggestion check.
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
            // Weights are 40/40/20. RAM 50, thermal 50 and pressure 75 give 55, which is FAIR.
            // toInt truncates toward zero before clamping to 0..100.
            val score = (ramScore * 0.4f + thermalScore * 0.4f + pressureScore * 0.2f).toInt()
                .coerceIn(0, 100)
                
            val category = when {
                score >= 90 -> HealthCategory.EXCELLENT
                score >= 75 -> HealthCategory.GOOD
                score >= 50 -> HealthCategory.FAIR
                score >= 30 -> HealthCategory.POOR
                else -> HealthCategory.CRITICAL
            }
            
            var suggestion: String? = null
            // A suggestion appears only below 75. It names the first sub-score under 60, checked
            // in the order RAM, thermal, pressure.
            if (score < 75) {
                suggestion = when {
                    ramScore < 60f -> "Approx Cache Bloated"
                    thermalScore < 60f -> "Device running warm"
                    pressureScore < 60f -> "High system activity pressure"
                    else -> "Moderate system load"
                }
            }
            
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
            val engine = (secondCapture as CorrelationEngine).monitor
            val ratio = engine.smoothing
            val list = mutableListOf<CorrelationCluster>()
            val currentCpu = info.cpuInfo.overallUsagePercentage
            val currentTemp = info.batteryInfo.temperatureCelsius
            // Exponential moving averages of CPU usage and temperature; negative means not yet initialised
            engine.lowestFraction = if (engine.lowestFraction < 0f) currentCpu else (engine.lowestFraction * (1f - ratio) + currentCpu * ratio)
            // The same average for battery temperature, kept in highestFraction.
            engine.highestFraction = if (engine.highestFraction < 0f) currentTemp else (engine.highestFraction * (1f - ratio) + currentTemp * ratio)
            val currentRamPct = info.ramInfo.usedPercentage
            // The service count feeds only the RAM alert text. If the query throws, a random count
            // from 10 to 22 is used instead.
            val activeProcesses = try { engine.activityManager.getRunningServices(100).size } catch (ignore: Exception) { (10..22).random() }

            // 1. Thermal-CPU Contention Engine Alerts
            val isThermallyConstrained = engine.highestFraction > 40.0f
            // Alerts when the smoothed temperature is above 40, or when CPU is above 50 together
            // with temperature above 37. The alert becomes critical above 41.5 °C or 80 % CPU.
            val isHeavyUsageUnderHeat = engine.lowestFraction > 50.0f && engine.highestFraction > 37.0f
            if (isThermallyConstrained || isHeavyUsageUnderHeat) {
                val severity = if (engine.highestFraction > 41.5f || engine.lowestFraction > 80.0f) Severity.CRITICAL else Severity.WARNING
                // Each card gets a fresh random id, so ids differ on every emission even for the
                // same condition.
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Thermal-CPU Contention",
                        correlationDescription = "A battery temperature of ${String.format("%.1f", engine.highestFraction)}°C means physical CPU cores are exceeding ${String.format("%.1f", engine.highestFraction + 15)}°C. The Linux kernel has triggered thermal throttling, cutting clock speeds in half. Thus, your current ${engine.lowestFraction.toInt()}% CPU usage is actually fully saturating the downscaled processor capacity, causing heavy lag.",
                        severity = severity,
                        involvedSubsystems = listOf(Subsystem.CPU, Subsystem.THERMALS),
                        joint_recommendation = "Mitigate physical heat: lower screen brightness, disable haptics, and set PUBG Mobile graphics to 'Smooth' while setting Frame Rate to 'Extreme / 90 FPS' to reduce thermal rendering load. Ensure VitalShield Adaptive Gaming is enabled to force performance overrides.",
                        actionLabel = "Pause Activity"
                    )
                )
            }

            // 2. Memory-Service Contention Engine Alerts
            val isRamStressed = currentRamPct > engine.ramWarningThreshold.value.toFloat()
            if (isRamStressed) {
                val severity = if (currentRamPct > engine.ramCriticalThreshold.value.toFloat()) Severity.CRITICAL else Severity.WARNING
                val currentRamGb = engine.totalGb()
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Memory-Service Contention",
                        correlationDescription = "Elevated RAM footprint (${currentRamPct.toInt()}% of ${String.format("%.1f", currentRamGb)}GB) correlated with $activeProcesses active background services. The physical margin is narrow.",
                        severity = severity,
                        involvedSubsystems = listOf(Subsystem.RAM, Subsystem.BACKGROUND_SERVICES),
                        joint_recommendation = "Hibernate dormant user-space background packages to prevent Android Low Memory Killer (LMK) execution.",
                        actionLabel = "Review Apps"
                    )
                )
            }

            // 3. Storage Clutter Pressure Alerts
            val storageUsedFraction = info.storageInfo.usedPercentage
            // Warning above 90 % used storage, critical above 96 %.
            val isStorageCritical = storageUsedFraction > 90.0f
            if (isStorageCritical) {
                val freeGb = info.storageInfo.freeBytes / (1024.0 * 1024.0 * 1024.0)
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Storage Clutter Pressure",
                        correlationDescription = "Solid-state UFS capacity is heavily utilized (${storageUsedFraction.toInt()}%). Only ${String.format("%.1f", freeGb)}GB remaining. OS pagefile swaps and cache writing are constrained.",
                        severity = if (storageUsedFraction > 96.0f) Severity.CRITICAL else Severity.WARNING,
                        involvedSubsystems = listOf(Subsystem.STORAGE),
                        joint_recommendation = "Purge obsolete system log directories, duplicate media chunks, and residual package folders to restore free capacity.",
                        actionLabel = "Clear Clutter"
                    )
                )
            }

            // 4. Default Neutral / All Healthy Fallback Card
            if (list.isEmpty()) {
                // Added only when no alert above fired, so the emitted list is never empty.
                list.add(
                    CorrelationCluster(
                        id = UUID.randomUUID().toString(),
                        title = "Telemetry Integrity Optimal",
                        correlationDescription = "Data correlation indicates zero contention clusters. Data baselines are optimal and system activity pressure is balanced.",
                        severity = Severity.SUCCESS,
                        involvedSubsystems = listOf(Subsystem.CPU, Subsystem.RAM, Subsystem.THERMALS),
                        joint_recommendation = "Your device is fully primed for peak high-performance gaming. Enjoy buttery-smooth execution!"
                    )
                )
            }
            (firstCapture as FlowCollector<Any?>).emit(RecommendationsResult(list))
        }

            6 -> {
            val pred = firstCapture as suspend (Any?) -> Boolean
            val checkResult = pred(value)
            if (checkResult) {
                (secondCapture as FlowCollector<Any?>).emit(value)
            } else {
                // Throws r5.a_2 with this collector on the first value that fails the predicate.
                // The exception leaves emit and unwinds the upstream collection, so later values
                // are never delivered.
                throw r5.a_2(this)
            }
        }

            7 -> {
            val pred = firstCapture as suspend (Any?) -> Boolean
            val checkResult = pred(value)
            if (checkResult) {
                (secondCapture as Ref.ObjectRef<Any?>).element = value
                // Keeps the first value that passes the predicate, then throws to end collection.
                // Failing values are skipped and not stored.
                throw r5.a_2(this)
            }
        }

            else -> {
            // Missing, empty or whitespace-only values become null, and anything else is emitted
            // trimmed. This branch also handles any branch number not listed above.
            val stored = (value as Preferences)[(secondCapture as StringPreference).key] as String?
            var result: String? = null
            if (stored != null) {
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
