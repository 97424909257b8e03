package app.settings

import a5.a_2
import a5.p_2
import vector.e_2
import h0.o_2
import h0.q_2

// Re-runs SettingsItem with the captured arguments on recomposition.
class SettingsEntry(
    val icon: e_2,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val onClick: a_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : kotlin.jvm.internal.Lambda<Any>(2), p_2 {

    override fun invoke(p1: Any, p2: Any): Any {
        val scope = p1 as o_2
        (p2 as Number).toInt()
        // Bit 0 is always forced on. For example, changedFlags 432 becomes 433 before N.
        val changed = q_2.N(changedFlags or 1)
        val defaults = defaultFlags
        SettingsComponents.SettingsItem(
            icon,
            title,
            subtitle,
            enabled,
            onClick,
            scope,
            changed,
            defaults
        )
        return n4.p_2.a
    }
}
