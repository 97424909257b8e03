package app.insights.calibration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.AppScreens

class ComposableCallWrapper internal constructor(
    private val target: Any,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerChanged: Int) {
        // Kinds 0 to 2 always call through; any other kind skips when the composer reports no
        // change.
        when (kind) {
            // Setting bit 0 in the changed flags forces the callee to recompose instead of
            // skipping.
            0 -> AppScreens.BaselineCalibrationScreen(target as HardwareBaselineViewModelAction, composer, updateChangedFlags(changed or 0b0001))
            1 -> AppScreens.StressTestScreen(target as CalibrationProgress, composer, updateChangedFlags(changed or 0b0001))
            2 -> u.n_2.a(target as t0.l_2, composer, updateChangedFlags(changed or 0b0001))
            else -> if (composerChanged and 0b1011 == 0b0010 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // Looks up the interval that holds the item and runs its content with the local index
                    val holder = target as v.k_2
                    // Here changed is a global item index, not flags. For example, index 7 in an
                    // interval starting at 5 gives local index 2.
                    val interval = holder.b.a.f(changed)
                    val localIndex = changed - interval.a
                    (interval.c.d as p0.a_2).invoke(holder.c, localIndex, composer, 0)
                }
        }
    }
}
