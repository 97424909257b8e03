/*
 * Shows one list item with a fade-and-slide entrance that plays when the shared visibility state
 * becomes true. The item's index sets three things together: the tween duration, the function that
 * gives the starting slide offset, and the content variant passed with the snapshot to
 * AnimatedVisibilityLambda. Indices 0, 1 and 2 each get their own settings, and every higher index
 * uses the else branch.
 */
package app.boost.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.compose.AppScreens

/**
 * Entrance animation for a list item; later items animate for longer.
 */
class AnimatedItemContent(private val visible: MutableState<Boolean>, private val snapshot: SystemSnapshot, private val index: Int) :
    @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val visible = AppScreens.readBoolean(this.visible)
        // Example: index 1 gives a 650 ms fade and slide, while index 7 falls through to else and
        // gets 800 ms. Negative indices also land in else.
        val durationMillis = when (index) {
            0 -> 500
            1 -> 650
            2 -> 700
            else -> 800
        }
        // Only indices 0 to 2 get their own variant and offset; every other index shares one
        // variant and offset.
        val contentVariant = when (index) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
        val enter = fadeIn(tween(durationMillis))
        // The slide spec is typed on IntOffset because slideInVertically animates a pixel offset.
        // It uses the same duration as the fade, so the two effects finish together.
        val animationSpec = tween<androidx.compose.ui.unit.IntOffset>(durationMillis)
        val offset = when (index) {
            0 -> QuarterValueLambda.quarterMapper0
            1 -> QuarterValueLambda.quarterMapper1
            2 -> QuarterValueLambda.quarterMapper2
            else -> QuarterValueLambda.quarterMapper3
        }
        AnimatedVisibility(
            visible, enter = enter + slideInVertically(animationSpec, offset),
            content = { AnimatedVisibilityLambda(snapshot, contentVariant)(this) }
        )
    }
}
