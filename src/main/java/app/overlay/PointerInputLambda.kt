package app.overlay

import kotlin.jvm.internal.Lambda

class PointerInputLambda(val callback: OverlayCallbacks, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Mode 0 is a drag; any other mode is a fling.
        when (mode) {
            0 -> {
                val offset = (p1 as y0.c_2).a
                callback.onDrag(offset)
            }
            else -> {
                val change = p1 as i1.s_2
                val delta = i1.q_2.f(change, false)
                // onFling receives the delta before change.a() runs on the same change.
                callback.onFling(delta)
                change.a()
            }
        }
    }
}
