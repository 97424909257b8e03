package app.settings

import app.overlay.x0_2
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.boost.ui.BoostButtonContent
import app.ui.compose.AppScreens
import app.ui.theme.AppColors
import app.ui.anim.b0_2
import app.ui.anim.d1_2
import app.ui.anim.j0_2
import app.ui.anim.j3_2
import app.ui.anim.k1_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import app.ui.anim.x2_2
import h0.j1_2
import h0.o_2
import h0.p2_2
import h0.t0_2
import h0.x1_2
import h0.y0_2
import kotlinx.coroutines.CoroutineScope
import l1.f0_2
import l1.s0_2
import o4.c0_2
import u.l0_2
import u.q_2
import u.r0_2
import v1.y_2
import app.color.util.s_2

/**
 * "License Key" card:
 *  - header row: icon + title + subtitle
 *  - activation-key text field
 *  - "Save" button that runs [LaunchSaveAction]; its look follows [savedState]
 */
class LicenseKeyField(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val keyState: y0_2,
    private val savedState: y0_2,
    private val scope: CoroutineScope,
) : Function2<o_2, Int, Unit> {

    override fun invoke(composer: o_2, changed: Int) {
        // Same skip rule as the other lambdas: composer.M() runs only when the masked bits equal
        // 0b0010 and composer.z() is true.
        if ((changed and 0b1011) != 0b0010 || !composer.z()) {
            val modifier = t0.i_2.c
            val cardModifier: t0.l_2 = androidx.compose.foundation.layout.a_2.f(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                20.0F,
            )

            // Outer column
            composer.R(-483455358)
            val columnArrangement = u.i_2.c
            val columnAlignment = t0.a_2.n
            val columnPolicy: f0_2 = q_2.a(columnArrangement, columnAlignment, composer)
            composer.R(-1323940314)
            val columnHash = composer.P
            val columnLocals: j1_2 = composer.n()
            // The same nodeFactory and setters are reused for the outer column, the header row and
            // the title column.
            val nodeFactory = n1.i_2.b
            val columnContent: p0.a_2 = s0_2.h(cardModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.g0()
            }
            val setPolicy = n1.i_2.e
            h0.q_2.M(setPolicy, composer, columnPolicy)
            val setLocals = n1.i_2.d
            h0.q_2.M(setLocals, composer, columnLocals)
            val setHash = n1.i_2.f
            // The hash setter runs only for a new node or when the stored value differs, so an
            // unchanged hash skips the update.
            if (composer.O || composer.H() != columnHash) {
                x0_2.t(columnHash, composer, columnHash, setHash)
            }
            x0_2.v(composer, columnContent, composer, 0, 2058660585)

            // Header row
            val rowAlignment: t0.c_2 = t0.a_2.l
            composer.R(693286680)
            val rowPolicy: f0_2 = r0_2.a(u.i_2.a, rowAlignment, composer)
            composer.R(-1323940314)
            val rowHash = composer.P
            val rowLocals: j1_2 = composer.n()
            val rowContent: p0.a_2 = s0_2.h(modifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.g0()
            }
            h0.q_2.M(setPolicy, composer, rowPolicy)
            h0.q_2.M(setLocals, composer, rowLocals)
            if (composer.O || composer.H() != rowHash) {
                x0_2.t(rowHash, composer, rowHash, setHash)
            }
            rowContent.invoke(x1_2(composer), composer, 0)
            composer.R(2058660585)
            val headerIcon: d1.e_2 = AppScreens.licenseIcon()
            val accent = AppColors.accent
            j0_2.b(headerIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 24.0F), accent, composer, 3504, 0)
            // gap serves twice: horizontal space between icon and text, and vertical space between
            // the field and the button.
            val gap = 12.0F
            c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(modifier, gap))

            // Title / subtitle column
            composer.R(-483455358)
            val textColumnPolicy: f0_2 = q_2.a(columnArrangement, columnAlignment, composer)
            composer.R(-1323940314)
            val textColumnHash = composer.P
            val textColumnLocals: j1_2 = composer.n()
            val textColumnContent: p0.a_2 = s0_2.h(modifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.g0()
            }
            h0.q_2.M(setPolicy, composer, textColumnPolicy)
            h0.q_2.M(setLocals, composer, textColumnLocals)
            if (composer.O || composer.H() != textColumnHash) {
                x0_2.t(textColumnHash, composer, textColumnHash, setHash)
            }
            x0_2.v(composer, textColumnContent, composer, 0, 2058660585)
            val typography: p2_2 = m3_2.a
            val titleStyle: y_2 = (composer.k(typography) as l3_2).h
            val fontWeight = a2.k_2.j
            val white = s_2.e
            j3_2.b(
                "License Key",
                null, white, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                titleStyle,
                composer,
                196998, 0, 65498,
            )
            val subtitleStyle: y_2 = (composer.k(typography) as l3_2).l
            j3_2.b(
                "Edit or update your activation key",
                null, AppColors.muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                subtitleStyle,
                composer,
                390, 0, 65530,
            )
            // These two calls close the title column and then the header row, innermost first; the
            // final call below closes the outer column.
            x0_2.w(composer, false, true, false, false)
            x0_2.w(composer, false, true, false, false)
            c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(modifier, 16.0F))

            // Key text field
            val keyState = this.keyState
            // The cast requires keyState to hold a String; any other value throws
            // ClassCastException here.
            val value = keyState.value as String
            val fieldModifier: t0.l_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F)
            val fieldDefaults: d1_2 = d1_2.a
            val fieldColors: x2_2 = d1_2.c(accent, accent, 0L, accent, 0L, composer, 2139092735)
            val fontSize = g1.c_2.G(14)
            val textStyle = y_2(white, fontSize, null, 0L, 0L, 16777212)
            composer.R(-1561336116)
            // The handler is built once, when the slot still holds the h0.k_2.a marker, and then
            // reused, so it keeps the keyState and savedState captured on that first call.
            var onValueChange = composer.H()
            val empty: t0_2 = h0.k_2.a
            val savedState = this.savedState
            if (onValueChange == empty) {
                onValueChange = a0.r0_2(16, keyState, savedState)
                composer.d0(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChangeAction = onValueChange as (String) -> Unit
            // Closes the group opened just before the cached handler lookup.
            composer.r(false)
            k1_2.a(
                value, onValueChangeAction, fieldModifier, false, textStyle, SettingsLambdas.keyFieldLabel,
                false, null, null, null, true, 0, 0, null, null, fieldColors,
                composer,
                1573296, 4063128,
            )
            c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(modifier, gap))

            // Save button
            val buttonPadding: l0_2 = f0.h.a
            // After a save the button switches to accent passed through s_2.b with 0.2F; before
            // that it uses plain accent. The Boolean cast throws for any other value.
            val buttonColors: f0.g_2 = f0.h.a(
                if (savedState.value as Boolean) s_2.b(accent, 0.2F, 14) else accent,
                0L,
                composer,
                14,
            )
            val buttonShape: z.d_2 = z.e_2.a(10)
            val buttonModifier: t0.l_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F)
            // A new LaunchSaveAction is created on every call, always capturing the current
            // context, key, states and scope.
            b0_2.a(
                LaunchSaveAction(context, key, keyState, savedState, scope),
                buttonModifier,
                false,
                buttonShape,
                buttonColors,
                null, null, null, null,
                p0.f_2.b(composer, -1150919303, BoostButtonContent(1, savedState)),
                composer,
                805306416, 484,
            )
            x0_2.w(composer, false, true, false, false)
        } else {
            composer.M()
        }
    }
}
