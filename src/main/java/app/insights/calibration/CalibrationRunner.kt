/*
 * Runs one hardware calibration and pushes progress, then a graded result, into the view model's
 * baselineState. It reads the starting battery temperature and starts one matrix-multiplying
 * worker per processor. While they run, it samples temperature and CPU usage 16 times, 500 ms
 * apart. It then scores temperature rise, free memory and peak CPU into a BaselineResult and
 * publishes CalibrationCompleted, or publishes CalibrationIdle on any exception.
 */
package app.insights.calibration

import com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import kotlin.random.Random
import kotlin.ranges.coerceIn

internal class CalibrationRunner internal constructor(private val viewModel: HardwareBaselineViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val state = viewModel.baselineState
        val systemRepository = viewModel.systemRepository

        try {
            // This first reading is the reference for tempDelta, and later samples can only raise
            // maxTemp above it.
            val initialTemp = withContext(Dispatchers.IO) { systemRepository.getSystemInfo().batteryInfo.temperatureCelsius }
            var maxTemp = initialTemp
            var minUsage = 100F
            var maxUsage = 0F

            // Do heavy multi-threaded Matrix calculations for stressing CPU
            val samples = 16
            val tasks = mutableListOf<Deferred<Double>>()
            // One worker runs per available processor, so every core is loaded; the workers are
            // started with async in the caller's scope, so they are cancelled with it.
            val numThreads = Runtime.getRuntime().availableProcessors()

            // Launch worker workloads
            repeat(numThreads) {
                tasks.add(scope.async(Dispatchers.Default) {
                    var sum = 0.0
                    val matrixSize = 64
                    val matrixA = Array(matrixSize * matrixSize) { Random.nextDouble() }
                    val matrixB = Array(matrixSize * matrixSize) { Random.nextDouble() }
                    val matrixC = Array(matrixSize * matrixSize) { 0.0 }

                    // Each pass multiplies two 64x64 matrices, which is 64^3 = 262,144
                    // multiply-adds, so 64 passes make 16,777,216 per worker, and the returned sum
                    // feeds totalWork.
                    repeat(64) {
                        for (row in 0..<matrixSize) {
                            for (col in 0..<matrixSize) {
                                var step = 0.0
                                for (inner in 0..<matrixSize) {
                                    step += matrixA[row * matrixSize + inner] * matrixB[inner * matrixSize + col]
                                }
                                matrixC[row * matrixSize + col] = step
                                sum += step
                            }
                        }
                    }
                    sum
                })
            }

            // Poll system information while running the heavy multithreaded task
            for (s in 0..<samples) {
                delay(500) // 500ms delay meaning 8 seconds total
                val sys = withContext(Dispatchers.IO) { systemRepository.getSystemInfo() }
                val temp = sys.batteryInfo.temperatureCelsius
                val usage = sys.cpuInfo.overallUsagePercentage

                if (temp > maxTemp) maxTemp = temp
                if (usage < minUsage && s > 1) minUsage = usage
                if (usage > maxUsage) maxUsage = usage

                // Progress runs from 1/16 = 0.0625 after the first sample to 16/16 = 1.0 after the
                // last.
                val progress = (s + 1).toFloat() / samples
                state.update { CalibrationProgress(progress, temp) }
            }

            // Wait for worker threads to complete
            val results = tasks.awaitAll()
            // This total only feeds the log line; it is reached once awaitAll has waited for every
            // worker, and a failed worker throws there into the catch.
            val totalWork = results.sum()
            if (totalWork > 0.0) {
                println("Calibration completed. Computations: $totalWork")
            }

            // Read dynamic details
            val finalSys = withContext(Dispatchers.IO) { systemRepository.getSystemInfo() }
            // The divisor converts bytes to gibibytes: 3,221,225,472 bytes gives 3.0, which the
            // table below scores as 70.
            val availableRamGb = finalSys.ramInfo.availableRamBytes / (1024.0 * 1024 * 1024)

            // Output calculations
            val tempDelta = maxTemp - initialTemp
            // Each degree of rise costs five points, so a 4 °C rise gives 80 and any rise of 20 °C
            // or more clamps to 0.
            val tempRatingScore = (100F - (tempDelta * 5F)).coerceIn(0F, 100F)
            val ramRatingScore = when {
                availableRamGb >= 6 -> 100F
                availableRamGb >= 4 -> 85F
                availableRamGb >= 2.5 -> 70F
                availableRamGb >= 1.5 -> 50F
                else -> 30F
            }

            // Peak sampled usage becomes the CPU score, and if no sample was above 0 the score
            // falls back to 80.
            val finalCpuScore = if (maxUsage > 0F) maxUsage else 80F

            // The weights are 30/30/40: CPU 90, RAM 85 and thermal 80 give 27 + 25.5 + 32 = 84.5,
            // which is grade A and an overallScore of 84 after truncation.
            val weightedOverall = (finalCpuScore * 0.3F) + ((ramRatingScore * 0.3F) + (tempRatingScore * 0.4F))
            val grade = when {
                weightedOverall >= 90 -> "S"
                weightedOverall >= 80 -> "A"
                weightedOverall >= 70 -> "B"
                weightedOverall >= 60 -> "C"
                weightedOverall >= 50 -> "D"
                else -> "F"
            }

            val result = BaselineResult(
                overallScore = weightedOverall.toInt(),
                grade = grade,
                thermalScore = tempRatingScore.toInt(),
                memoryScore = ramRatingScore.toInt(),
                cpuScore = finalCpuScore.toInt(),
                initialTemp = initialTemp,
                maxTemp = maxTemp,
                tempDelta = tempDelta,
                availRamGb = availableRamGb
            )

            state.update { CalibrationCompleted(result) }
        } catch (e: Exception) {
            // Any exception, cancellation included, returns the state to idle without publishing a
            // result.
            state.update { CalibrationIdle }
        }
    }
}
