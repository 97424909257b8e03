/*
 * Draws two dashboard screens from one composable function object, with kind picking the screen
 * and the two captures supplying its state. Kind 3 draws a card with the DND Shield switch, bound
 * to the view model's flow, over a list of monospace status lines. Kind 4 draws a three-tab row
 * above a body that fills the remaining height. The tab row writes a shared MutableState<Int> and
 * the body reads it to choose insights, telemetry or the hardware baseline screen. Any other kind
 * draws nothing.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.boost.ui.DashboardSelectionLambda
import app.correlation.Severity
import app.insights.calibration.InsightsLoading
import app.insights.calibration.InsightsUiState
import app.insights.calibration.OptimizerItemLambda
import app.insights.calibration.RecommendationsResult
import app.insights.calibration.telemetryContent
import app.ui.compose.AppScreens
import app.ui.health.HealthDashboardLambda
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import theme.AppColors
import theme.Palette

// Several composable lambdas share this class; kind selects which one runs.
class DashboardContent(
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(first: Any?) {
        // Each modifier chain below starts from the bare Modifier companion, so no styling carries
        // over between chains.
        val modifierCompanion = Modifier
        when (kind) {
            // For kind 3, firstCapture must be a MutableState holding a List and secondCapture a
            // DashboardViewModel.
            3 -> {
                // The cast result is unused, so this line only checks the argument's type.
                first as AnimatedVisibilityScope
                val visibleState = firstCapture as MutableState<*>
                val model = secondCapture as DashboardViewModel
                AppScreens.AnimatedCard {
                    // The DND shield switch and the status lines it gives.
                    val enabled = model.dndEnabled.collectAsState()
                    Column(modifierCompanion.fillMaxWidth(1.0f).padding(16.dp)) {
                        Row(modifierCompanion.fillMaxWidth(1.0f), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "DND Shield",
                                modifierCompanion.weight(1.0f),
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // The switch is controlled, since checked comes from the collected
                            // flow. A tap calls DashboardSelectionLambda(model, 1), and the switch
                            // moves only once dndEnabled emits a new value.
                            Switch(checked = enabled.value, onCheckedChange = DashboardSelectionLambda(model, 1))
                        }
                        // Each element is shown with toString. An empty list leaves only the title
                        // row.
                        for (line in visibleState.value as List<*>) {
                            Text(
                                line.toString(),
                                color = AppColors.TextSecondary,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            }
            4 -> {
                // The padding is applied after fillMaxSize, so the screen fills its parent and
                // keeps its content inside the given insets.
                val paddingValues = first as PaddingValues
                val center = Alignment.Center
                val contentModifier = modifierCompanion.fillMaxSize().padding(paddingValues)
                @Suppress("UNCHECKED_CAST")
                val selectedTab = firstCapture as MutableState<Int>
                @Suppress("UNCHECKED_CAST")
                val insightsState = secondCapture as State<InsightsUiState>
                Column(contentModifier) {
                    val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val spacing16 = 16f
                    val paddedRow = fullWidth.padding(horizontal = spacing16.dp, vertical = 8.dp)
                    val spacing12 = 12f
                    // Clipping comes before background, so the plain RectangleShape fill takes the
                    // 12dp rounded outline. The border redraws that same outline on top.
                    val clippedRow = paddedRow.clip(RoundedCornerShape(spacing12.dp))
                    val rowBackground = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                    val rectangleShape = RectangleShape
                    val rowWithBackground = clippedRow.background(rowBackground, rectangleShape)
                    val borderWidth = 1f
                    val rowModifier = rowWithBackground.border(borderWidth.dp, Color.White.copy(alpha = 0.05f), RoundedCornerShape(spacing12.dp))
                    Row(rowModifier) {
                        // The index of each label is the value stored on click and matched by the
                        // body. Tapping TUNER stores 1, which runs telemetryContent.
                        listOf("INSIGHTS", "TUNER", "STRESS TEST").forEachIndexed { index, label ->
                            val selected = selectedTab.value == index
                            val tabRadius = 10f
                            // Every tab takes weight 1, so the three tabs split the row's width
                            // equally.
                            val clippedTab = modifierCompanion.weight(1.0f).clip(RoundedCornerShape(tabRadius.dp))
                            // A selected tab gets a 0.25-alpha fill and a 0.5-alpha border of width 1.
                            // An unselected tab gets Color.Transparent for both and a border width of 0.
                            val tabBackground = if (selected) {
                                AppColors.Primary.copy(alpha = 0.25f)
                            } else {
                                Color.Transparent
                            }
                            val tabWithBackground = clippedTab.background(tabBackground, rectangleShape)
                            val tabBorderWidth = if (selected) borderWidth else 0f
                            val tabBorderColor = if (selected) {
                                AppColors.Primary.copy(alpha = 0.5f)
                            } else {
                                Color.Transparent
                            }
                            val borderedTab = tabWithBackground.border(tabBorderWidth.dp, tabBorderColor, RoundedCornerShape(tabRadius.dp))
                            // Clickable comes before padding, so the touch area includes the 12dp
                            // of vertical padding around the label.
                            val tabModifier = borderedTab.clickable { selectedTab.value = index }.padding(vertical = spacing12.dp)
                            Box(tabModifier, contentAlignment = center) {
                                Text(
                                    label,
                                    color = if (selected) Color.White else AppColors.TextSecondary,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily.Monospace,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                    }
                    Spacer(modifierCompanion.height(4.dp))
                    // Weight 1 in the Column gives the body all the height left after the tab row
                    // and the 4dp spacer.
                    val bodyModifier = modifierCompanion.fillMaxWidth(1.0f).weight(1.0f)
                    Box(bodyModifier) {
                        // Any tab value outside 0 to 2 draws an empty body.
                        val currentTab = selectedTab.value
                        // The nested checks test 0 first, then 1, then 2.
                        if (currentTab != 0) {
                            if (currentTab != 1) {
                                if (currentTab == 2) {
                                    AppScreens.HardwareBaselineScreen()
                                }
                            } else {
                                telemetryContent()
                            }
                        } else {
                            val uiState = insightsState.value
                            // INSIGHTS draws a CircularProgressIndicator centered while uiState is
                            // InsightsLoading, and draws the list only for RecommendationsResult. Any
                            // other state draws nothing.
                            if (uiState is InsightsLoading) {
                                // align comes from the enclosing Box scope and centers the spinner
                                // in the body.
                                CircularProgressIndicator(modifierCompanion.align(center), color = AppColors.Primary)
                            } else if (uiState is RecommendationsResult) {
                                // The list has 16dp of padding on every side, and spacedBy puts
                                // 16dp between all items, including the header and the trailing
                                // spacer.
                                val listPadding = PaddingValues(spacing16.dp, spacing16.dp, spacing16.dp, spacing16.dp)
                                val itemSpacing = Arrangement.spacedBy(spacing16.dp)
                                LazyColumn(
                                    modifierCompanion.fillMaxSize(),
                                    contentPadding = listPadding,
                                    verticalArrangement = itemSpacing,
                                ) {
                                    // The header and trailing spacer items have no key, while the
                                    // cluster items are keyed by id.
                                    item { OptimizerItemLambda.clusterHeader(this) }
                                    // Each cluster is drawn in its severity's color and icon.
                                    items(uiState.clusters, key = { it.id }) { cluster ->
                                        val accent = when (cluster.severity) {
                                            Severity.CRITICAL -> Palette.StatusCritical
                                            Severity.WARNING -> Palette.StatusWarning
                                            Severity.SUCCESS -> Palette.StatusGood
                                        }
                                        // Only SUCCESS gets the check icon. CRITICAL and WARNING
                                        // share the warning icon and differ only by accent color.
                                        val icon = if (cluster.severity == Severity.SUCCESS) Icons.Rounded.CheckCircle else Icons.Rounded.Warning
                                        // The accent color's packed ULong value is passed as a
                                        // Long. The built HealthDashboardLambda is invoked at once
                                        // inside the animated card.
                                        AppScreens.AnimatedCard { HealthDashboardLambda(cluster, accent.value.toLong(), icon, 3)() }
                                    }
                                    // A spacer item closes the list after the last cluster.
                                    item { OptimizerItemLambda.spacerItem(this) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
