/*
 * Wraps one target as a composable lambda that casts it by kind: an action for the calibration
 * screen, a progress state for the stress test screen, or a Box modifier.
 */
package app.insights.calibration

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.AppScreens

class ComposableCallWrapper internal constructor(
    private val target: Any,
    private val changed: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0 to 2 always call through.
        when (kind) {
            0 -> AppScreens.BaselineCalibrationScreen(target as HardwareBaselineViewModelAction)
            1 -> AppScreens.StressTestScreen(target as CalibrationProgress)
            2 -> Box(target as Modifier)
        }
    }
}
