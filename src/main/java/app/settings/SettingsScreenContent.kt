package app.settings

import a5.q_2
import android.content.Context
import h0.o_2
import n4.p_2

// Kind 0 shows the shortcut card; any other kind shows SettingsSection.
class SettingsScreenContent(val context: Context, val kind: Int) : kotlin.jvm.internal.Lambda<Any>(3), q_2 {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                val i = p3 as Number
                val dirty = i.toInt()
                if ((dirty and 81) != 16 || !composer.z()) {
                    // The one-argument SettingsSectionsContent constructor gives kind 1, so this
                    // card holds the three shortcut rows.
                    AppScreens.AnimatedCard(
                        null,
                        null,
                        0L,
                        p0.f_2.b(composer, 680861234, SettingsSectionsContent(
                            context
                        )),
                        composer,
                        3072,
                        7
                    )
                } else {
                    composer.M()
                }
                return p_2.a
            }
            else -> {
                val composer = p2 as o_2
                val i = p3 as Number
                val dirty = i.toInt()
                // Same 81/16 skip test as kind 0. SettingsSection gets a fixed 8, not dirty.
                if ((dirty and 81) != 16 || !composer.z()) {
                    val changed = 8
                    SettingsComponents.SettingsSection(context, composer, changed)
                } else {
                    composer.M()
                }
                return p_2.a
            }
        }
    }
}
