package app.boost.ui

import app.ui.compose.AnimatedCard
import app.ui.widgets.StatusSection
import kotlin.jvm.internal.Lambda

class AnimatedVisibilityLambda(@JvmField val owner: SystemSnapshot, @JvmField val variant: Int) :
    Lambda<Unit>(3), Function3<p.r_2, h0.o_2, Int, Unit> {

    /**
     * Variants 0, 2 and any other value wrap SystemInfoCardLambda variants 0, 1 and 2 in
     * AnimatedCard, each with its own constant key. Variant 1 shows owner.status.
     */
    override fun invoke(receiver: p.r_2, composer: h0.o_2, changed: Int) {
        when (variant) {
            0 -> {
                AnimatedCard(null, null, 0L, p0.f_2.b(composer, 1833838435, SystemInfoCardLambda(owner, 0)),
                    composer, 3072, 7)
            }

            1 -> {
                StatusSection(owner.status, null, composer, 0)
            }

            2 -> {
                AnimatedCard(null, null, 0L, p0.f_2.b(composer, 1740309481, SystemInfoCardLambda(owner, 1)),
                    composer, 3072, 7)
            }

            else -> {
                AnimatedCard(null, null, 0L, p0.f_2.b(composer, 1664470920, SystemInfoCardLambda(owner, 2)),
                    composer, 3072, 7)
            }
        }
    }
}
