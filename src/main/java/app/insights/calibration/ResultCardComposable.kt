package app.insights.calibration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.AppScreens

/**
 * Holds the MetricRow arguments so the row can be re-invoked with the same values.
 */
class ResultCardComposable internal constructor(
    private val palette: d1.e_2,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val timeoutMillis: Long,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerChanged: Int) {
        // Bit 0 forces MetricRow to recompose rather than skip.
        AppScreens.MetricRow(palette, title, subtitle, description, timeoutMillis, composer, updateChangedFlags(changed or 0b0001))
    }
}
