/*
 * Serves as the content lambda of an AnimatedVisibility block: invoke ignores its scope receiver
 * and branches on the variant fixed at construction, so one class covers several dashboard
 * sections that all read the same owner snapshot.
 */
package app.boost.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.compose.AppScreens.Companion.AnimatedCard
import app.ui.widgets.StatusSection

class AnimatedVisibilityLambda(@JvmField val owner: SystemSnapshot, @JvmField val variant: Int) :
    @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * Variants 0, 2 and any other value wrap SystemInfoCardLambda variants 0, 1 and 2 in
     * AnimatedCard. Variant 1 shows owner.status.
     */
    @Composable
    override fun invoke(receiver: AnimatedVisibilityScope) {
        when (variant) {
            0 -> {
                // A new SystemInfoCardLambda is built on each recomposition, holding only owner
                // and the card variant.
                AnimatedCard { SystemInfoCardLambda(owner, 0)() }
            }

            1 -> {
                StatusSection(owner.status)
            }

            2 -> {
                AnimatedCard { SystemInfoCardLambda(owner, 1)() }
            }

            else -> {
                AnimatedCard { SystemInfoCardLambda(owner, 2)() }
            }
        }
    }
}
