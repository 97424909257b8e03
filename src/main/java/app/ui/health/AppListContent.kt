package app.ui.health

import app.overlay.x0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import com.cyravia.app.data.model.AppInfo
import h0.o2_2
import h0.q_2
import h0.y0_2
import o4.c0_2
import app.color.util.s_2

class AppListContent(
    val kind: Int, // 0 = selectable app row, 1 = app row with a callback, 2 = content of the matching entry
    val items: Any?,
    val selectionState: Any?
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Kinds 0 and 1 expect a v.b_2 scope, an index, a composer and a changed value. Kind 2 expects
     * a p.h, an n3.h, a composer and an Int that is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0, 1 -> {
                val scope = p1 as v.b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as h0.o_2
                val changed = (p4 as Number).toInt()
                
                var dirty = changed
                // These bits are filled in only when the caller left them clear. The scope adds 4
                // or 2, and the index adds 32 or 16.
                if ((changed and 0xe) == 0) {
                    dirty = dirty or (if (composer.f(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                
                // nothing changed and the group can be skipped
                if ((dirty and 0x2db) == 0x92 && composer.z()) {
                    composer.M()
                } else {
                    if (kind == 0) {
                        @Suppress("UNCHECKED_CAST")
                        val selectedApps = selectionState as y0_2<Set<String>>
                        // Kind 0 requires items to be an ArrayList, while kind 1 accepts any List.
                        // An index out of range throws.
                        val app = (items as ArrayList<*>)[index] as AppInfo
                        val isSelected = selectedApps.value.contains(app.packageName)
                        val base = Modifier
                        val fullWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)

                        // remembered click action, renewed when the selection or the app changes
                        composer.R(1001482161)
                        // This uses or rather than ||, so both comparisons always run on each
                        // pass.
                        val keyChanged = composer.g(isSelected) or composer.f(app)
                        var toggle = composer.H()
                        // A new action is built when nothing has been stored yet or when either
                        // key differs. Otherwise the stored instance is reused.
                        if (keyChanged || toggle == h0.k_2.a) {
                            toggle = PackageToggleAction(0, app, selectedApps, isSelected)
                            composer.d0(toggle)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = toggle as () -> Unit
                        composer.r(false)
                        val clickable = androidx.compose.foundation.a_2.e(fullWidth, onClick)
                        val spacing = 16f
                        val rowModifier = androidx.compose.foundation.layout.a_2.f(clickable, spacing)
                        val centerVertically = t0.a_2.l

                        // row layout node
                        composer.R(693286680)
                        val rowPolicy = u.r0_2.a(u.i_2.a, centerVertically, composer)
                        composer.R(-1323940314)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val nodeFactory = n1.i_2.b
                        val rowContent = l1.s0_2.h(rowModifier)
                        composer.U()
                        // The column below repeats this node sequence with its own policy and
                        // hash, reusing the same nodeFactory, setPolicy, setLocals and setHash.
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        val setPolicy = n1.i_2.e
                        q_2.M(setPolicy, composer, rowPolicy)
                        val setLocals = n1.i_2.d
                        q_2.M(setLocals, composer, rowLocals)
                        val setHash = n1.i_2.f
                        if (composer.O || composer.H() != rowHash) {
                            x0_2.t(rowHash, composer, rowHash, setHash)
                        }
                        x0_2.v(composer, rowContent, composer, 0, 2058660585)

                        // toggle colors: each unspecified color falls back to the theme default
                        val checkedColor = l4.a_2.e
                        val uncheckedColor = s_2.d
                        composer.R(-89536160)
                        val unspecified = s_2.i
                        val defaults = f0.b0_2.g(composer.k(f0.v_2.a) as f0.t_2)
                        val transparent = s_2.h
                        val color0 = if (unspecified != unspecified) unspecified else defaults.a
                        // Slots 2 and 7 use checkedColor, slot 8 uses uncheckedColor, and slots 1,
                        // 3 and 5 use transparent. The remaining slots are chosen the same way
                        // against unspecified.
                        val color1 = if (transparent != unspecified) transparent else defaults.b
                        val color2 = if (checkedColor != unspecified) checkedColor else defaults.c
                        val color3 = if (transparent != unspecified) transparent else defaults.d
                        val color4 = if (unspecified != unspecified) unspecified else defaults.e
                        val color5 = if (transparent != unspecified) transparent else defaults.f
                        val color6 = if (unspecified != unspecified) unspecified else defaults.g
                        val color7 = if (checkedColor != unspecified) checkedColor else defaults.h
                        val color8 = if (uncheckedColor != unspecified) uncheckedColor else defaults.i
                        val color9 = if (unspecified != unspecified) unspecified else defaults.j
                        val color10 = if (unspecified != unspecified) unspecified else defaults.k
                        val color11 = if (unspecified != unspecified) unspecified else defaults.l
                        val toggleColors = f0.o_2(color0, color1, color2, color3, color4, color5, color6, color7,
                                color8, color9, color10, color11)
                        composer.r(false)
                        f0.s_2.a(isSelected, null, false, toggleColors, null, composer, 48)
                        c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(base, spacing))
                        // The weight is the constant 1.0f, so this check never throws and the
                        // clamp keeps 1.0f. Any replacement weight must be above zero, and values
                        // above Float.MAX_VALUE are clamped.
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException(StringBuilder("invalid weight ").append(1.0f)
                                    .append("; must be greater than zero").toString())
                        }
                        val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f)

                        // column layout node
                        composer.R(-483455358)
                        val columnPolicy = u.q_2.a(u.i_2.c, t0.a_2.n, composer)
                        composer.R(-1323940314)
                        val columnHash = composer.P
                        val columnLocals = composer.n()
                        val columnContent = l1.s0_2.h(weightElement)
                        composer.U()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        q_2.M(setPolicy, composer, columnPolicy)
                        q_2.M(setLocals, composer, columnLocals)
                        if (composer.O || composer.H() != columnHash) {
                            x0_2.t(columnHash, composer, columnHash, setHash)
                        }
                        x0_2.v(composer, columnContent, composer, 0, 2058660585)

                        val typography = f0.m3_2.a
                        f0.j3_2.b(app.appName, null, s_2.e, 0L, a2.k_2.j, null, 0L, null, 0L, 0, false, 0, 0,
                                (composer.k(typography) as f0.l3_2).j, composer, 196992, 0, 65498)
                        // Integer division truncates. For example, 1,572,864 bytes shows as 1 MB,
                        // and anything under 1,048,576 bytes gives 0, which displays "Idle /
                        // Inactive".
                        val megabytes = app.estimatedMemoryBytes / 1024L / 1024L
                        f0.j3_2.b(if (megabytes > 0L) "$megabytes MB RAM" else "Idle / Inactive", null, l4.a_2.l,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(typography) as f0.l3_2).k,
                                composer, 384, 0, 65530)
                        x0_2.w(composer, false, true, false, false)
                        x0_2.w(composer, false, true, false, false)
                    } else {
                        // Kind 1 delegates the whole row to g1.c_2.a and treats selectionState as
                        // the callback that receives the AppInfo.
                        val app = (items as List<*>)[index] as AppInfo
                        @Suppress("UNCHECKED_CAST")
                        val onSelect = selectionState as (AppInfo) -> Unit
                        g1.c_2.a(app, onSelect, composer, 0)
                    }
                }
            }
            else -> {
                val column = p1 as p.h
                val app = p2 as n3.h
                val composer = p3 as h0.o_2
                (p4 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val stack = selectionState as o2_2<List<n3.h>>
                // This takes the last stack entry equal to app. When no entry matches, nothing is
                // drawn for this entry.
                val selectedApp = stack.value.lastOrNull { app == it }
                if (selectedApp != null) {
                    // c0.j0_2 kind 16 carries the selected app and the column into the content
                    // lambda.
                    h5.l0_2.f(selectedApp, items as q0.c_2, p0.f_2.b(composer, -1425390790, c0.j0_2(16, selectedApp, column)), composer, 456)
                }
            }
        }
    }
}
