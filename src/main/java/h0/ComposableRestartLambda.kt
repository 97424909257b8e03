package h0

import baseline.BaselineDetails
import app.insights.calibration.BaselineResult
import kotlin.jvm.internal.Lambda
import app.ui.compose.AppScreens

/**
 * One lambda class serves several composables; kind picks the target and the casts of argument and
 * content.
 */
class ComposableRestartLambda(
    private val argument: Any?,
    private val changedFlags: Int,
    private val kind: Int,
    private val content: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        val scope = composer
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") q_2.b(
                (argument as Array<ProvidedValue<*>>).copyOf(),
                content as Function2<Composer, Int, Unit>,
                scope,
                q_2.N(changedFlags or 1)
            )
            1 -> @Suppress("UNCHECKED_CAST") q_2.a(
                argument as ProvidedValue<*>,
                content as Function2<Composer, Int, Unit>,
                scope,
                q_2.N(changedFlags or 1)
            )
            2 -> AppScreens.ScoreDetailPanel(
                argument as BaselineResult,
                content as BaselineDetails,
                scope,
                q_2.N(changedFlags or 1)
            )
            3 -> h5.l0_2.i(
                argument as t0.l_2,
                content as p0.a_2,
                scope,
                q_2.N(changedFlags or 1)
            )
            4 -> h5.l0_2.j(
                argument as q0.c_2,
                content as p0.a_2,
                scope,
                q_2.N(changedFlags or 1)
            )
            5 -> (argument as p0.a_2).b(
                content,
                scope,
                q_2.N(changedFlags) or 1
            )
            else -> @Suppress("UNCHECKED_CAST") o4.c_2.a(
                argument as t0.l_2,
                content as Function1<Any, Unit>,
                scope,
                q_2.N(changedFlags or 1)
            )
        }
    }

}
