package app.overlay

import kotlin.jvm.internal.Lambda

/**
 * This class keeps no captured state, so one shared INSTANCE can serve every call site.
 */
class DrawModifierLambda(arity: Int) : Lambda<Any?>(arity), a5.q_2 {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val modifier = first as t0.l_2
        val composer = second as h0.o_2
        (third as Number).toInt()
        composer.R(-2126899193)
        val color = (composer.k(c0.u0_2.a) as c0.t0_2).a
        composer.R(2068318685)
        // The draw lambda captures color, so it is rebuilt only when the color read here changes.
        val changed = composer.e(color)
        var drawHolder = composer.H()
        if (changed || drawHolder === h0.k_2.a) {
            drawHolder = e_2(0, color)
            composer.d0(drawHolder)
        }
        val onDraw = drawHolder as a5.l_2
        composer.r(false)
        val result = modifier.i(androidx.compose.ui.draw.a_2.b(t0.i_2.c, onDraw))
        composer.r(false)
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = DrawModifierLambda(3)
    }
}
