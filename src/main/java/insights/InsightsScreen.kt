/*
 * Sets up the Insights tab. It keeps the selected sub-tab index, collects the view model's
 * insights state, and passes both, with the scaffold's inner padding, to DashboardContent kind 4.
 */
package insights

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.insights.calibration.TelemetryLambda
import app.overlay.DashboardContent
import com.cyravia.app.ui.screens.insights.InsightsViewModel

/**
 * The Insights tab: the "Telemetry Insights" top bar and the INSIGHTS / TUNER / STRESS TEST
 * sub-tabs, INSIGHTS first.
 */
@Composable
fun InsightsScreen(model: InsightsViewModel = hiltViewModel()) {
    // This uses remember, not rememberSaveable, so the index returns to 0 when the activity is
    // recreated.
    val selectedTab = remember { mutableStateOf(0) }
    val insightsState = model.uiState.collectAsState()
    Scaffold(
        topBar = { TelemetryLambda.telemetryTopBar() },
        containerColor = MaterialTheme.colorScheme.background,
        content = { DashboardContent(4, selectedTab, insightsState)(it) },
    )
}
