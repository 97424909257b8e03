package app.boost.ui

import app.ui.anim.b0_2
import app.ui.anim.j3_2
import kotlin.jvm.internal.Lambda

/**
 * variant 0 draws the "Vitalis" text. Any other variant passes AppBarLambdas.title to f0.f_2.b.
 */
class AppTitleLambda(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), Function2<h0.o_2, Int, Unit> {

    companion object {

        @JvmField
        val titleContent = AppTitleLambda(2, 0)

        @JvmField
        val topBarContent = AppTitleLambda(2, 1)
    }

    override fun invoke(composer: h0.o_2, changed: Int) {
        when (variant) {
            0 -> {
                // Mask 0xb keeps bits 0, 1 and 3 of changed. For example, changed = 2 or 6 gives
                // 2, but 3 or 10 does not.
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val fontWeight = a2.k_2.j
                    j3_2.b("Vitalis", null, (composer.k(f0.v_2.a) as f0.t_2).o, 0L, fontWeight, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 196614, 0, 131034)
                }
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.M()
                } else {
                    f0.f_2.b(AppBarLambdas.title, null, null, null, null,
                        b0_2.j((composer.k(f0.v_2.a) as f0.t_2).n, composer), composer, 6, 94)
                }
            }
        }
    }
}
