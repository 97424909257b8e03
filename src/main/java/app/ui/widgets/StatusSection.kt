/*
 * Renders the readiness card. The score goes through a 1000 ms float animation, and the category
 * picks one of three status colours. Both go, with the status, into HealthDashboardLambda inside
 * an AnimatedCard.
 */
package app.ui.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.AppScreens.Companion.AnimatedCard
import app.ui.health.HealthDashboardLambda
import com.cyravia.app.data.model.DeviceHealth
import com.cyravia.app.data.model.HealthCategory
import theme.Palette

/**
 * The Gaming Readiness card: the health computed from the live figures, its score counting up to
 * the current value and its category colour.
 */
@Composable
fun StatusSection(status: DeviceHealth, modifier: Modifier = Modifier) {
    val score = animateFloatAsState(status.score.toFloat(), tween(1000), label = "healthScore")
    // The when covers every category, so adding a category stops compilation until it gets a
    // colour here.
    val color = when (status.category) {
        HealthCategory.EXCELLENT, HealthCategory.GOOD -> Palette.StatusGood
        HealthCategory.FAIR -> Palette.StatusWarning
        HealthCategory.POOR, HealthCategory.CRITICAL -> Palette.StatusCritical
    }
    AnimatedCard(modifier) { HealthDashboardLambda(status, color.value.toLong(), score, 0)() }
}
