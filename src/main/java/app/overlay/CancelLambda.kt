package app.overlay

import kotlin.jvm.internal.Lambda

class CancelLambda(val callback: OverlayCallbacks, val mode: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Mode 0 calls onEnd; any other mode calls onCancel.
        when (mode) {
            0 -> {
                callback.onEnd()
            }
            else -> {
                callback.onCancel()
            }
        }
    }
}
