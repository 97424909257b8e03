package tuner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose.AppScreens

/**
 * One TUNER tip card: an icon and title, the in-game settings as chips, the explanation and a
 * one-line recommendation.
 */
@Composable
fun tunerRecommendationCard(
    title: String,
    icon: ImageVector,
    color: Color,
    tags: List<String>,
    explanation: String,
    recommendation: String,
) {
    // Kind 0 draws its heading beside the icon and its title as the paragraph under the chips, so
    // the card title goes in as the heading and the explanation as the paragraph.
    AppScreens.AnimatedCard { TunerCardLambda(explanation, color.value.toLong(), title, icon, tags, recommendation)() }
}
