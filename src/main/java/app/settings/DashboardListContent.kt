package app.settings

import a5.q_2
import android.content.Context
import android.content.SharedPreferences
import app.ui.compose.AppScreens
import app.actions.OffsetLambda
import app.screens.DashboardPanelContent
import app.screens.PreferenceCardContent
import app.screens.PreferenceListContent
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import h0.o_2
import h0.y0_2
import n4.p_2
import o4.c0_2
import p.b0_2
import u.f_2
import u.k0_2
import u.l0_2

// Kinds 0 and 1 hold a Context and SharedPreferences; kind 2 holds a second state and the view model.
class DashboardListContent : kotlin.jvm.internal.Lambda<Any>, q_2 {
    val kind: Int
    val context: Any
    val state: y0_2
    val preferences: Any

    /**
     * For kind 2 the fields are reused: context holds panelState and preferences holds the view
     * model, and the kind-2 branch casts them back.
     */
    constructor(state: y0_2, panelState: y0_2, model: DashboardViewModel) : super(3) {
        kind = 2
        this.state = state
        context = panelState
        preferences = model
    }

    /**
     * Meant for kinds 0 and 1. Passing 2 here would make the kind-2 branch cast a Context to y0_2
     * and throw.
     */
    constructor(context: Context, state: y0_2, preferences: SharedPreferences, kind: Int) : super(3) {
        this.kind = kind
        this.context = context
        this.state = state
        this.preferences = preferences
    }

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val sameFlag = 2
        val result = p_2.a
        val prefs = preferences
        val ctx = context
        val mainState = state
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                val dirty = (p3 as Number).toInt()
                // 81 is 0b1010001. Only dirty values whose masked bits equal 16 (for example 16 or
                // 48) can skip, and then only if z() is true.
                if ((dirty and 81) != 16 || !composer.z()) {
                    val cardKind = 3
                    val cardContent = PreferenceCardContent(
                        ctx as Context,
                        mainState,
                        prefs as SharedPreferences,
                        cardKind
                    )
                    AppScreens.AnimatedCard(
                        null,
                        null,
                        0L,
                        p0.f_2.b(
                            composer,
                            1816805680,
                            cardContent
                        ),
                        composer,
                        3072,
                        7
                    )
                } else {
                    composer.M()
                }
                return result
            }
            1 -> {
                val paddingValues = p1 as k0_2
                val composer = p2 as o_2
                val dirty = (p3 as Number).toInt()
                // When bits 1 to 3 are clear, the padding bit is derived: 4 if f(paddingValues) is
                // true, else 2. Example: dirty 16 with f false gives 18.
                val dirty1 =
                    if ((dirty and 14) == 0) dirty or (if (composer.f(
                            paddingValues
                        )
                    ) 4 else sameFlag) else dirty
                // 91 is 0b1011011. Equality with 18 needs the padding bit at 2 plus bit 16, so 18
                // can skip but 20 never does.
                if ((dirty1 and 91) != 18 || !composer.z()) {
                    // The same 16 is used for all four content paddings and for the spacing
                    // between items.
                    val padding = 16f
                    val contentPadding = l0_2(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                    u.i_2.a
                    val spacing = f_2(padding)
                    val modifier = androidx.compose.foundation.layout.a_2.e(
                        androidx.compose.foundation.layout.c_2.c,
                        paddingValues
                    )
                    c0_2.a(
                        24960,
                        234,
                        PreferenceListContent(
                            ctx as Context,
                            mainState,
                            prefs as SharedPreferences,
                            5
                        ),
                        composer,
                        null,
                        null,
                        modifier,
                        spacing,
                        contentPadding,
                        null,
                        false
                    )
                } else {
                    composer.M()
                }
                return result
            }
            else -> {
                val composer = p2 as o_2
                val dirty = (p3 as Number).toInt()
                if ((dirty and 81) != 16 || !composer.z()) {
                    val visible =
                        AppScreens.getBooleanState(mainState)
                    // enter and slideSpec get separate but identical n(600, 6, null) specs, and
                    // enter.a combines them.
                    val enter = b0_2.a(q.d_2.n(600, 6, null), 2)
                    val slideSpec = q.d_2.n(600, 6, null)
                    // The panel content receives panelState (stored in context) and the view model
                    // (stored in preferences).
                    androidx.compose.animation.a_2.b(
                        visible,
                        null,
                        enter.a(b0_2.c(OffsetLambda.slideOffset, slideSpec)),
                        null,
                        null,
                        p0.f_2.b(
                            composer,
                            -94049558,
                            DashboardPanelContent(0b11, ctx as y0_2, prefs as DashboardViewModel)
                        ),
                        composer,
                        196992
                    )
                } else {
                    composer.M()
                }
                return result
            }
        }
    }
}
