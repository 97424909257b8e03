package app.overlay

import kotlin.jvm.internal.Lambda

class FlagLambda(val state: c0.n0_2, val flag: Boolean, val changed: Int) : Lambda<Unit>(2), Function2<h0.o_2, Int, Unit> {
    override fun invoke(p1: h0.o_2, p2: Int) {
        // p2 is ignored. The stored changed is ORed with 1 before being passed on.
        TextComposables.selectionHandles(state, flag, p1, h0.q_2.N(changed or 1))
    }
}
