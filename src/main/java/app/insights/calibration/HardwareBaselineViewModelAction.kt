/*
 * Turns the view model into a click action: kind 0 starts a calibration run unless one is active,
 * and every other kind cancels the run and resets to idle.
 */
package app.insights.calibration

import androidx.lifecycle.viewModelScope
import com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class HardwareBaselineViewModelAction internal constructor(
    private val viewModel: HardwareBaselineViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A null or finished baselineJob counts as not active, so a second start while a run
            // is going does nothing.
            0 -> if (viewModel.baselineJob?.isActive != true) {
                // Zero progress is set before launching, so the state leaves idle before the
                // runner's first sample.
                viewModel.baselineState.update { CalibrationProgress(0F, 0F) }
                viewModel.baselineJob = viewModel.viewModelScope.launch(Dispatchers.Default) { CalibrationRunner(viewModel).run(this) }
            }
            else -> {
                viewModel.baselineJob?.cancel()
                viewModel.baselineState.update { CalibrationIdle }
            }
        }
    }
}
