package app.boost.ui

import vector.c0_2
import app.ui.anim.j0_2
import app.ui.anim.j3_2
import kotlin.jvm.internal.Lambda
import u.s0_2
import app.color.util.l0_2

/**
 * variant 0 expects an s0_2 receiver and draws the tune icon followed by the "GRANT DND ACCESS"
 * label. Any other variant expects a v.b_2 receiver and makes a single o4.c0_2.h call.
 */
class DndAccessLambda(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), Function3<Any?, h0.o_2, Int, Unit> {

    companion object {

        @JvmField
        val buttonContent = DndAccessLambda(3, 0)

        @JvmField
        val itemContent = DndAccessLambda(3, 1)
    }

    override fun invoke(receiver: Any?, composer: h0.o_2, changed: Int) {
        val modifier = t0.i_2.c
        when (variant) {
            0 -> {
                // Throws ClassCastException when receiver is not an s0_2.
                val rowScope = receiver as s0_2
                // Mask 0x51 keeps bits 0, 4 and 6 of changed, and the test needs exactly bit 4.
                // For example, changed = 16 or 18 matches, while 17 or 80 does not.
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.M()
                } else {
                    var icon = g1.c_2.i
                    // Builds the rounded tune icon on first use and caches it
                    if (icon == null) {
                        val builder = d1.d_2("Rounded.Tune")
                        val fillType = c0_2.a
                        val fill = l0_2(z0.s_2.b)
                        // Six subpaths are recorded here, each opened by path.l and closed by
                        // path.e. All of them are added to builder together further down.
                        val path = d1.f_2(0, false)
                        path.l(3.0f, 18.0f)
                        path.g(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.i(5.0f)
                        path.q(-2.0f)
                        path.j(4.0f, 17.0f)
                        path.g(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.e()
                        path.l(3.0f, 6.0f)
                        path.g(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.i(9.0f)
                        path.j(13.0f, 5.0f)
                        path.j(4.0f, 5.0f)
                        path.g(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.e()
                        path.l(13.0f, 20.0f)
                        path.q(-1.0f)
                        path.i(7.0f)
                        path.g(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.n(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.i(-7.0f)
                        path.q(-1.0f)
                        path.g(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(-1.0f, 0.45f, -1.0f, 1.0f)
                        path.q(4.0f)
                        path.g(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.n(1.0f, -0.45f, 1.0f, -1.0f)
                        path.e()
                        path.l(7.0f, 10.0f)
                        path.q(1.0f)
                        path.j(4.0f, 11.0f)
                        path.g(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.n(0.45f, 1.0f, 1.0f, 1.0f)
                        path.i(3.0f)
                        path.q(1.0f)
                        path.g(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.n(1.0f, -0.45f, 1.0f, -1.0f)
                        path.q(-4.0f)
                        path.g(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(-1.0f, 0.45f, -1.0f, 1.0f)
                        path.e()
                        path.l(21.0f, 12.0f)
                        path.g(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.i(-9.0f)
                        path.q(2.0f)
                        path.i(9.0f)
                        path.g(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.e()
                        path.l(16.0f, 9.0f)
                        path.g(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.j(17.0f, 7.0f)
                        path.i(3.0f)
                        path.g(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.n(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.i(-3.0f)
                        path.j(17.0f, 4.0f)
                        path.g(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(-1.0f, 0.45f, -1.0f, 1.0f)
                        path.q(4.0f)
                        path.g(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.e()
                        // The whole recorded path goes into builder with fill before builder.b()
                        // runs. Any command added after this call is left out of the cached icon.
                        d1.d_2.a(builder, path.c, fill)
                        icon = builder.b()
                        g1.c_2.i = icon
                    }
                    // The icon and the label use this same tint value, so changing it recolours
                    // both.
                    val tint = z0.s_2.e
                    j0_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 16f), tint, composer, 3504, 0)
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8f))
                    val fontWeight = a2.k_2.j
                    j3_2.b("GRANT DND ACCESS", null, tint, g1.c_2.G(11), fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 200070, 0, 131026)
                }
            }

            else -> {
                // Throws ClassCastException when receiver is not a v.b_2.
                val itemScope = receiver as v.b_2
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.M()
                } else {
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(modifier, 80f))
                }
            }
        }
    }
}
