package app.ui.health

import androidx.compose.ui.Modifier
import h0.o_2
import h0.q_2

class OptimizerPanelLambda private constructor(
    val kind: Int,
    val weight: Float,
    val label: String,
    val modifier: Modifier,
    val payload: Any?  // a List for kind 0, a c1.b_2 for kind 1
) : (o_2, Int) -> Unit {

    // kind 0: recomposes c5.a_2.a
    constructor(
        weight: Float,
        label: String,
        modifier: Modifier,
        items: List<*>,
        changed: Int
    ) : this(0, weight, label, modifier, items)

    // kind 1: recomposes o3.q_2.b
    constructor(
        section: c1.b_2,
        label: String,
        modifier: Modifier,
        weight: Float,
        changed: Int
    ) : this(1, weight, label, modifier, section)

    /**
     * The incoming changed value is ignored; each kind passes its own fixed value through q_2.N.
     * The payload is cast back to the type its constructor stored, and the changed argument of
     * either constructor is not kept.
     */
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                c5.a_2.a(weight, label, modifier, payload as List<*>, composer, q_2.N(3457))
            }
            else -> o3.q_2.b(payload as c1.b_2, label, modifier, weight, composer, q_2.N(9))
        }
    }
}
