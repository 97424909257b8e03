package app.settings

import app.ui.compose.AppScreens
import app.ui.theme.AppColors
import app.ui.anim.j3_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import h0.o_2
import o4.c0_2
import v.b_2
import v1.y_2

/** LazyColumn item section-header / content lambdas for the settings screen. */
class SettingsItemContent(private val kind: Int) :
    Function3<b_2, o_2, Int, Unit> {

    /**
     * item is never read; only kind and changed decide what is drawn.
     */
    override fun invoke(item: b_2, composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Mask 0b1010001 covers bits 0, 4 and 6; the body is skipped only when they read
                // exactly 0b0010000 and composer.z() is true.
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    val headerColor: y_2 = (composer.k(m3_2.a) as l3_2).i
                    // All four headers repeat the same modifier, AppColors.muted color and l3_2.i
                    // style, so a change to the header look has to be made in each branch.
                    j3_2.b(
                        "PUBG Auto-Focus Optimizer",
                        androidx.compose.foundation.layout.a_2.i(t0.i_2.c, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        AppColors.muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        headerColor,
                        composer,
                        438, 0, 65528,
                    )
                } else {
                    composer.M()
                }
            }
            1 -> {
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    val headerColor: y_2 = (composer.k(m3_2.a) as l3_2).i
                    j3_2.b(
                        "System Shortcuts",
                        androidx.compose.foundation.layout.a_2.i(t0.i_2.c, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        AppColors.muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        headerColor,
                        composer,
                        438, 0, 65528,
                    )
                } else {
                    composer.M()
                }
            }
            2 -> {
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    // Only the License and About headers get this 16.0F spacer first; the first
                    // two headers have none.
                    c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(t0.i_2.c, 16.0F))
                    val headerColor: y_2 = (composer.k(m3_2.a) as l3_2).i
                    j3_2.b(
                        "License",
                        androidx.compose.foundation.layout.a_2.i(t0.i_2.c, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        AppColors.muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        headerColor,
                        composer,
                        438, 0, 65528,
                    )
                } else {
                    composer.M()
                }
            }
            3 -> {
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(t0.i_2.c, 16.0F))
                    val headerColor: y_2 = (composer.k(m3_2.a) as l3_2).i
                    j3_2.b(
                        "About",
                        androidx.compose.foundation.layout.a_2.i(t0.i_2.c, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        AppColors.muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        headerColor,
                        composer,
                        438, 0, 65528,
                    )
                } else {
                    composer.M()
                }
            }
            4 -> {
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    // The card body comes entirely from SettingsLambdas.cardContent; this branch
                    // adds nothing around it.
                    AppScreens.CardSection(null, null, 0L, SettingsLambdas.cardContent, composer, 3072, 7)
                } else {
                    composer.M()
                }
            }
            else -> {
                if ((changed and 0b1010001) != 0b0010000 || !composer.z()) {
                    // Every kind above 4 lands here and draws the 80.0F spacer, not only kind 5.
                    c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(t0.i_2.c, 80.0F))
                } else {
                    composer.M()
                }
            }
        }
    }

    companion object {
        /**
         * Kinds 0 to 5 map one to one onto these shared instances.
         */
        val pubgItem = SettingsItemContent(0)
        val systemItem = SettingsItemContent(1)
        val licenseItem = SettingsItemContent(2)
        val aboutItem = SettingsItemContent(3)
        val shortcutItem = SettingsItemContent(4)
        val spacerItem = SettingsItemContent(5)
    }
}
