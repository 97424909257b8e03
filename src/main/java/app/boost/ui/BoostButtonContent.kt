package app.boost.ui

/**
 * Variant 0 shows the boost label. Any other variant shows the save-key label and requires state
 * to hold a Boolean.
 */
class BoostButtonContent(private val variant: Int, private val state: h0.y0_2) : Function3<u.s0_2, h0.o_2, Int, Unit> {

    override fun invoke(rowScope: u.s0_2, composer: h0.o_2, changed: Int) {
        val modifier = t0.i_2.c
        when (variant) {
            0 -> {
                // When these flag bits match and composer.z() is true, only composer.M() runs and
                // nothing is drawn.
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // Inline row layout holding the icon, a spacer and the label.
                    val arrangement = u.i_2.e
                    val alignment = t0.a_2.l
                    composer.R(693286680)
                    val measurePolicy = u.r0_2.a(arrangement, alignment, composer)
                    composer.R(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = n1.i_2.b
                    val rowContent = l1.s0_2.h(modifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(n1.i_2.e, composer, measurePolicy)
                    h0.q_2.M(n1.i_2.d, composer, localMap)
                    val setCompositeKeyHash = n1.i_2.f
                    if (composer.O || composer.H() != compositeKeyHash) {
                        a0.x0_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    a0.x0_2.u(0, rowContent, h0.x1_2(composer), composer, 2058660585)
                    // The label below checks state.value again instead of reusing this flag, so
                    // the icon and text always follow the same test.
                    val isAppliedBoost = state.value is OptimizedStatus
                    var icon: d1.e_2?
                    if (isAppliedBoost) {
                        icon = h5.l0_2.c_3
                        if (icon == null) {
                            val builder = d1.d_2("Rounded.DoneAll")
                            val fillType = d1.c0_2.a
                            val fill = z0.l0_2(z0.s_2.b)
                            val path = d1.f_2(0, false)
                            path.l(17.3f, 6.3f)
                            path.g(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.k(-5.64f, 5.64f)
                            path.k(1.41f, 1.41f)
                            path.j(17.3f, 7.7f)
                            path.g(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                            path.e()
                            path.l(21.54f, 6.29f)
                            path.k(-9.88f, 9.88f)
                            path.k(-3.48f, -3.47f)
                            path.g(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.g(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            path.k(4.18f, 4.18f)
                            path.g(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.j(22.95f, 7.71f)
                            path.g(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            path.i(-0.01f)
                            path.g(-0.38f, -0.4f, -1.01f, -0.4f, -1.4f, -0.01f)
                            path.e()
                            path.l(1.12f, 14.12f)
                            path.j(5.3f, 18.3f)
                            path.g(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.k(0.7f, -0.7f)
                            path.k(-4.88f, -4.9f)
                            path.g(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.g(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.42f)
                            path.e()
                            d1.d_2.a(builder, path.c, fill)
                            icon = builder.b()
                            h5.l0_2.c_3 = icon
                        }
                    } else {
                        icon = a.a_2.z()
                    }
                    // The 18-size icon and the 8-wide spacer match the other variant, so both
                    // buttons lay out alike.
                    f0.j0_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 18), 0L, composer, 432, 8)
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8))
                    // OPTIMIZED shows only while state holds an OptimizedStatus. Any other value,
                    // null included, shows EXTREME DEEP BOOST.
                    f0.j3_2.b(
                        if (state.value is OptimizedStatus) "OPTIMIZED" else "EXTREME DEEP BOOST", null, 0L, 0L,
                        a2.k_2.j, null, g1.c_2.G(1), null, 0L, 0, false, 0, 0, null, composer, 12779520, 0, 130910
                    )
                    a0.x0_2.w(composer, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // This is built once and cached in g1.c_2.c, so every instance shares the same
                    // vector.
                    var icon: d1.e_2? = g1.c_2.c
                    if (icon == null) {
                        val builder = d1.d_2("Rounded.Check")
                        val fillType = d1.c0_2.a
                        val fill = z0.l0_2(z0.s_2.b)
                        val path = d1.f_2(0, false)
                        path.l(9.0f, 16.17f)
                        path.j(5.53f, 12.7f)
                        path.g(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.g(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.k(4.18f, 4.18f)
                        path.g(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.j(20.29f, 7.71f)
                        path.g(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.g(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.j(9.0f, 16.17f)
                        path.e()
                        d1.d_2.a(builder, path.c, fill)
                        icon = builder.b()
                        g1.c_2.c = icon
                    }
                    // The icon and the label get the same color value, so they always match.
                    val contentColor = z0.s_2.e
                    f0.j0_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 18), contentColor, composer, 3504, 0)
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8))
                    // This throws if state holds anything other than a Boolean, null included.
                    val keySaved = state.value as Boolean
                    f0.j3_2.b(
                        if (keySaved) "KEY SAVED" else "SAVE KEY", null, contentColor, 0L,
                        a2.k_2.j, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034
                    )
                }
            }
        }
    }
}
