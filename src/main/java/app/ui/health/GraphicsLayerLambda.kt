package app.ui.health

import h0.o2_2
import app.color.util.g0_2

class GraphicsLayerLambda(
    val valueState: o2_2<Number>,
    val kind: Int
) : (g0_2) -> Unit {

    /**
     * valueState is read again on every call. Kinds 0 and 2 pass the same value to both e and f,
     * kind 1 passes it to d, and every kind from 3 upward passes it to b.
     */
    override fun invoke(scope: g0_2) {
        when (kind) {
            0 -> { scope.e(valueState.value.toFloat()); scope.f(valueState.value.toFloat()) }
            1 -> { val a = valueState.value.toFloat(); scope.d(a); }
            2 -> { scope.e(valueState.value.toFloat()); scope.f(valueState.value.toFloat()) }
            3 -> scope.b(valueState.value.toFloat())
            4 -> scope.b(valueState.value.toFloat())
            5 -> scope.b(valueState.value.toFloat())
            6 -> scope.b(valueState.value.toFloat())
            7 -> scope.b(valueState.value.toFloat())
            else -> scope.b(valueState.value.toFloat())
        }
    }
}
