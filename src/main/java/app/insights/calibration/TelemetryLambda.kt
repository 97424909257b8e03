package app.insights.calibration

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds composable bodies selected by index: 0 is the header title, 1 is the top
 * bar, and any other index draws the telemetry content.
 */
class TelemetryLambda : @Composable () -> Unit {

    val index: Int

    // The argument is not used; this instance always takes the last branch
    constructor(variant: Int) {
        index = 2
    }

    constructor(arity: Int, index: Int) {
        this.index = index
    }

    companion object {
        @JvmField
        val telemetryHeader = TelemetryLambda(2, 0)
        @JvmField
        val telemetryTopBar = TelemetryLambda(2, 1)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        when (index) {
            0 -> {
                Text(
                    "Telemetry Insights",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                )
            }
            1 -> {
                // The title comes from telemetryHeader, on the theme's background color.
                TopAppBar(
                    title = { telemetryHeader() },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
                )
            }
            else -> {
                // This branch has no skip check, so telemetryContent runs on every call.
                telemetryContent()
            }
        }
    }
}
