package app.ui.health

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
    val valueState: State<Number>,
    val kind: Int
) : (GraphicsLayerScope) -> Unit {

    /**
     * valueState is read again on every call. Kinds 0 and 2 scale both axes by it, kind 1 rotates
     * by it, and every kind from 3 upward uses it as alpha.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> { scope.scaleX = valueState.value.toFloat(); scope.scaleY = valueState.value.toFloat() }
            1 -> scope.rotationZ = valueState.value.toFloat()
            2 -> { scope.scaleX = valueState.value.toFloat(); scope.scaleY = valueState.value.toFloat() }
            3 -> scope.alpha = valueState.value.toFloat()
            4 -> scope.alpha = valueState.value.toFloat()
            5 -> scope.alpha = valueState.value.toFloat()
            6 -> scope.alpha = valueState.value.toFloat()
            7 -> scope.alpha = valueState.value.toFloat()
            else -> scope.alpha = valueState.value.toFloat()
        }
    }
}
