package app.overlay

class MonitorCoroutine(
    val source: i1.z_2,
    val callback: OverlayCallbacks,
    val kind: Int
) : suspend (n5.a0_2) -> Unit {
    override suspend fun invoke(scope: n5.a0_2) {
        when (kind) {
            0 -> {
                // The scope parameter is never used in any branch.
                n5.b0_2.f(MonitorBlock(source, callback, null))
            }
            1 -> {
                s.e0_2.e(source, DragGestureBlock(callback, null))
            }
            else -> {
                val onDrag = PointerInputLambda(callback, 0)
                val onEnd = CancelLambda(callback, 0)
                val onCancel = CancelLambda(callback, 1)
                val onMove = CallbackLambda(callback, 1)
                // The lambdas are passed in the order drag, move, cancel, end, which differs from
                // their construction order. Keep that order when editing.
                s.e0_2.e(source, s.x_2(onDrag, onMove, onCancel, onEnd, null))
            }
        }
    }
}
