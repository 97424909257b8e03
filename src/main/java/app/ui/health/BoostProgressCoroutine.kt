/*
 * Animates a boost screen's progress value and status message for the given mode. It steps the
 * shared progress state one unit per delay, so observers see each value. Analyzing climbs to 40,
 * and Optimizing continues on to 100 with messages that change by range. The awaiting and complete
 * modes set their text at once.
 */
package app.ui.health

import app.boost.ui.BoostMode
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BoostProgressCoroutine(
    val mode: BoostMode,
    val progressState: MutableState<Int>,
    val messageState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            is BoostMode.Analyzing -> {
                // Each step takes 35 ms, so a full climb from 0 to 40 takes about 1.4 s; a start
                // above 40 skips the loop.
                val delayTime = 1400L / 40
                var progress = progressState.value
                while (progress <= 40) {
                    progressState.value = progress
                    messageState.value = "Analyzing memory allocations..."
                    delay(delayTime)
                    progress++
                }
            }
            is BoostMode.Optimizing -> {
                // The step time spreads about 2.1 s over the remaining steps: starting from 40,
                // each step is 2100 / 60 = 35 ms.
                val delayTime = 2100L / (100 - progressState.value)
                var progress = progressState.value
                while (progress <= 100) {
                    progressState.value = progress
                    messageState.value = when {
                        progress in 41..65 -> "Optimizing background processes..."
                        progress in 66..85 -> "Calibrating CPU cluster scheduling..."
                        else -> "Enforcing Extreme Gaming Mode!"
                    }
                    delay(delayTime)
                    progress++
                }
            }
            is BoostMode.Awaiting -> {
                messageState.value = "Awaiting User Confirmation..."
            }
            is BoostMode.Complete -> {
                progressState.value = 100
                messageState.value = "Optimization Complete! Gaming mode active."
            }
            else -> {}
        }
    }
}
