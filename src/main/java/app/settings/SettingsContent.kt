package app.settings

import vector.c0_2
import app.ui.anim.b0_2
import app.ui.anim.j3_2
import app.ui.anim.t_2
import app.ui.anim.v_2
import h0.o_2
import h0.q_2
import h5.l0_2
import app.color.util.s_2

/** Composable content lambdas for the settings screen. */
class SettingsContent(private val kind: Int) :
    Function2<o_2, Int, Unit> {

    /**
     * kind picks one of four fixed bodies; any value other than 0 to 3, negatives included, falls
     * through to SettingsScreen.
     */
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // The body is replaced by composer.M() only when bits 0, 1 and 3 of changed read
                // exactly 0b0010 and composer.z() is true; any other combination runs the body.
                if ((changed and 0b1011) != 0b0010 || !composer.z()) {
                    val fontWeight = a2.k_2.j
                    j3_2.b(
                        "Settings",
                        null,
                        (composer.k(v_2.a) as t_2).o,
                        0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        196614, 0, 131034,
                    )
                } else {
                    composer.M()
                }
            }
            1 -> {
                if ((changed and 0b1011) != 0b0010 || !composer.z()) {
                    j3_2.b(
                        "License Key",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        6, 0, 131070,
                    )
                } else {
                    composer.M()
                }
            }
            2 -> {
                if ((changed and 0b1011) != 0b0010 || !composer.z()) {
                    f0.f_2.b(
                        SettingsLambdas.iconContent,
                        null, null, null, null,
                        b0_2.j(
                            (composer.k(v_2.a) as t_2).n,
                            composer,
                        ),
                        composer,
                        6, 94,
                    )
                } else {
                    composer.M()
                }
            }
            3 -> {
                if ((changed and 0b1011) != 0b0010 || !composer.z()) {
                    // Builds the "Rounded.Info" vector once and caches it
                    var icon: d1.e_2? = l0_2.d
                    // Null means no earlier call stored the icon; once it is stored below, later
                    // calls skip building the path.
                    if (icon == null) {
                        val builder = d1.d_2("Rounded.Info")
                        val defaultFillType = c0_2.a
                        val fill = z0.l0_2(s_2.b)
                        val path = d1.f_2(0, false)
                        // Three subpaths follow, each ended by path.e(); their order and
                        // coordinates together make up the single filled shape.
                        path.l(12.0F, 2.0F)
                        path.f(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                        path.n(4.48F, 10.0F, 10.0F, 10.0F)
                        path.n(10.0F, -4.48F, 10.0F, -10.0F)
                        path.m(17.52F, 2.0F, 12.0F, 2.0F)
                        path.e()
                        path.l(12.0F, 17.0F)
                        path.g(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                        path.q(-4.0F)
                        path.g(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                        path.n(1.0F, 0.45F, 1.0F, 1.0F)
                        path.q(4.0F)
                        path.g(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                        path.e()
                        path.l(13.0F, 9.0F)
                        path.i(-2.0F)
                        path.j(11.0F, 7.0F)
                        path.i(2.0F)
                        path.q(2.0F)
                        path.e()
                        d1.d_2.a(builder, path.c, fill)
                        icon = builder.b()
                        l0_2.d = icon
                    }
                    // UnitAction is passed as the click, so tapping the version row has no effect.
                    SettingsRow(icon, "CyraVia Version", "1.0.0 (Pro)", false, UnitAction, composer, 28080, 0)
                } else {
                    composer.M()
                }
            }
            else -> {
                // This branch has no skip check, so SettingsScreen is called on every invocation
                // with an unknown kind.
                SettingsScreen(q_2.N(1), composer)
            }
        }
    }

    companion object {
        /**
         * Each instance holds only kind, so these four can be shared freely; each maps to one
         * fixed body.
         */
        val settingsContent = SettingsContent(0)
        val licenseContent = SettingsContent(1)
        val infoContent = SettingsContent(2)
        val versionContent = SettingsContent(3)
    }
}
