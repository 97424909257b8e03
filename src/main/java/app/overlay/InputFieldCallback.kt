package app.overlay

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

/**
 * kind records which constructor ran. Only the alpha provider form (kind 1) is left, so
 * target is always cast as the alpha provider.
 */
class InputFieldCallback : Lambda<Any?>, (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val enabled: Boolean

    @JvmField
    val target: Any?

    constructor(enabled: Boolean, alphaProvider: () -> Any?) : super(1) {
        this.kind = 1
        this.enabled = enabled
        this.target = alphaProvider
    }

    override fun invoke(scope: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (scope as GraphicsLayerScope).alpha = if (enabled) 1.0f else ((target as () -> Any?).invoke() as Number).toFloat()
        return Unit
    }
}
