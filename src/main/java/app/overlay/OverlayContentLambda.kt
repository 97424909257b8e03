package app.overlay

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.anim.j3_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import app.ui.anim.w2_2
import kotlin.jvm.internal.Lambda
import theme.AppColors
import toggles.TriggerToggleLambda

class OverlayContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Unit>(2), Function2<h0.o_2, Int, Unit> {

    /**
     * The changed argument is dropped, so callers can pass any value without affecting behaviour.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Every kind ignores the incoming changed value and passes its own fixed flag. Any other kind,
     * negative ones included, falls through to the else branch.
     */
    override fun invoke(composer: h0.o_2, changed: Int) {
        val base = t0.i_2.c
        // Each branch casts first, second and third to its own types, so a kind paired with the
        // wrong argument types throws ClassCastException.
        when (kind) {
            0 -> {
                TextComposables.textFieldLayout(
                    first as t0.l_2,
                    second as c0.n0_2,
                    third as p0.a_2,
                    composer,
                    h0.q_2.N(449)
                )
            }
            1 -> {
                g1.c_2.c(
                    first as i4.f_2,
                    second as i4.j_2,
                    third as i4.k_2,
                    composer,
                    h0.q_2.N(1)
                )
            }
            2 -> {
                // This branch tests changed with mask 3, while branches 3 and 4 use 0xB. When the
                // test matches and composer.z() is true, composer.M() replaces the whole body.
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val container = androidx.compose.ui.layout.a_2.c(base, "Container")
                    // first must be an h0.y0_2 whose value is a y0.f_2. Its field a becomes the
                    // colour handed to f0.j1_2 with the shape.
                    val color = ((first as h0.y0_2).value as y0.f_2).a
                    val shape = second as u.k0_2
                    val modifier = androidx.compose.ui.draw.a_2.c(container, f0.j1_2(color, shape))
                    val content = third as p0.a_2
                    composer.R(733328855)
                    val measurePolicy = u.n_2.c(t0.a_2.c, true, composer)
                    composer.R(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = n1.i_2.b
                    val skippableContent = l1.s0_2.h(modifier)
                    composer.U()
                    // Only when composer.O is true is a node created from nodeFactory. Otherwise
                    // composer.g0() runs. Either way the measure policy and local map are applied
                    // next.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(n1.i_2.e, composer, measurePolicy)
                    h0.q_2.M(n1.i_2.d, composer, localMap)
                    val setCompositeKeyHash = n1.i_2.f
                    // The hash setter runs on the composer.O path or when composer.H() differs
                    // from the hash read before the node was emitted. This avoids rewriting an
                    // unchanged value.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startContent(composer, skippableContent, composer, 0, 2058660585)
                    // Content runs between startContent and the four composer.r calls. Keep this
                    // order and the count of closing calls when editing.
                    content.invoke(composer, 0)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
            }
            3 -> {
                val context = first as Context
                if ((changed and 0xB) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // Usage access is needed to see which app is in the foreground
                    val hasUsageAccess = try {
                        val manager = context.getSystemService("appops") as AppOpsManager
                        // On API 29 and above unsafeCheckOpNoThrow is used; older releases only
                        // offer checkOpNoThrow. Both return a mode, and only 0
                        // (AppOpsManager.MODE_ALLOWED) counts as granted.
                        val mode = if (Build.VERSION.SDK_INT >= 29) {
                            manager.unsafeCheckOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                        } else {
                            manager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                        }
                        mode == 0
                    } catch (e: Exception) {
                        false
                    }

                    val rowModifier = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                        20f
                    )
                    val verticalAlignment = t0.a_2.l
                    val enabledState = second as h0.y0_2
                    val preferences = third as SharedPreferences
                    composer.R(693286680)
                    val rowMeasurePolicy = u.r0_2.a(u.i_2.a, verticalAlignment, composer)
                    composer.R(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    // nodeFactory and the three setters below are captured once here and reused
                    // for the inner column, so both nodes are built the same way.
                    val nodeFactory = n1.i_2.b
                    val rowContent = l1.s0_2.h(rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = n1.i_2.e
                    h0.q_2.M(setMeasurePolicy, composer, rowMeasurePolicy)
                    val setLocalMap = n1.i_2.d
                    h0.q_2.M(setLocalMap, composer, rowLocalMap)
                    val setCompositeKeyHash = n1.i_2.f
                    if (composer.O || composer.H() != rowKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startContent(composer, rowContent, composer, 0, 2058660585)

                    // Icon vector is built once and cached
                    var icon = g1.c_2.h
                    if (icon == null) {
                        val builder = d1.d_2("Rounded.SportsEsports")
                        val fill = z0.l0_2(z0.s_2.b)
                        // The path holds four subpaths, each closed by path.e(). The path is added
                        // to the builder with the fill before builder.b() produces the vector.
                        val path = d1.f_2(0, false)
                        path.l(21.58f, 16.09f)
                        path.k(-1.09f, -7.66f)
                        path.f(20.21f, 6.46f, 18.52f, 5.0f, 16.53f, 5.0f)
                        path.h(7.47f)
                        path.f(5.48f, 5.0f, 3.79f, 6.46f, 3.51f, 8.43f)
                        path.k(-1.09f, 7.66f)
                        path.f(2.2f, 17.63f, 3.39f, 19.0f, 4.94f, 19.0f)
                        path.i(0.0f)
                        path.g(0.68f, 0.0f, 1.32f, -0.27f, 1.8f, -0.75f)
                        path.j(9.0f, 16.0f)
                        path.i(6.0f)
                        path.k(2.25f, 2.25f)
                        path.g(0.48f, 0.48f, 1.13f, 0.75f, 1.8f, 0.75f)
                        path.i(0.0f)
                        path.f(20.61f, 19.0f, 21.8f, 17.63f, 21.58f, 16.09f)
                        path.e()
                        path.l(11.0f, 11.0f)
                        path.h(9.0f)
                        path.q(2.0f)
                        path.h(8.0f)
                        path.q(-2.0f)
                        path.h(6.0f)
                        path.q(-1.0f)
                        path.i(2.0f)
                        path.p(8.0f)
                        path.i(1.0f)
                        path.q(2.0f)
                        path.i(2.0f)
                        path.p(11.0f)
                        path.e()
                        path.l(15.0f, 10.0f)
                        path.g(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.g(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        path.n(1.0f, 0.45f, 1.0f, 1.0f)
                        path.f(16.0f, 9.55f, 15.55f, 10.0f, 15.0f, 10.0f)
                        path.e()
                        path.l(17.0f, 13.0f)
                        path.g(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.g(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        path.n(1.0f, 0.45f, 1.0f, 1.0f)
                        path.f(18.0f, 12.55f, 17.55f, 13.0f, 17.0f, 13.0f)
                        path.e()
                        d1.d_2.a(builder, path.c, fill)
                        icon = builder.b()
                        g1.c_2.h = icon
                    }
                    f0.j0_2.b(
                        icon,
                        null,
                        androidx.compose.foundation.layout.c_2.h(base, 28f),
                        AppColors.accent,
                        composer,
                        3504,
                        0
                    )
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.j(base, 16f))
                    // With the constant 1.0f this never throws and the clamp below keeps 1.0f. A
                    // weight of zero or less would throw IllegalArgumentException, and one above
                    // Float.MAX_VALUE would be capped.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
                    }
                    val weightModifier = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE)
                    composer.R(-483455358)
                    val columnMeasurePolicy = u.q_2.a(u.i_2.c, t0.a_2.n, composer)
                    composer.R(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnContent = l1.s0_2.h(weightModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, columnMeasurePolicy)
                    h0.q_2.M(setLocalMap, composer, columnLocalMap)
                    if (composer.O || composer.H() != columnKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startContent(composer, columnContent, composer, 0, 2058660585)
                    val localTypography = m3_2.a
                    val titleStyle = (composer.k(localTypography) as l3_2).h
                    val localColorScheme = f0.v_2.a
                    // The title colour comes from the current colour scheme's q field. The body
                    // text below uses AppColors.secondaryText instead.
                    j3_2.b(
                        "PUBG Auto-Launch Trigger",
                        null,
                        (composer.k(localColorScheme) as f0.t_2).q,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        6,
                        0,
                        65530
                    )
                    val bodyStyle = (composer.k(localTypography) as l3_2).k
                    j3_2.b(
                        "Auto-dedicate 100% resources to PUBG when it starts in foreground",
                        null,
                        AppColors.secondaryText,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodyStyle,
                        composer,
                        390,
                        0,
                        65530
                    )
                    // Called once after the column's texts and once after the toggle, matching the
                    // column and the row started above.
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                    w2_2.a(
                        enabledState.value as Boolean,
                        TriggerToggleLambda(hasUsageAccess, context, preferences, enabledState),
                        null,
                        false,
                        f0.b0_2.f(
                            (composer.k(localColorScheme) as f0.t_2).a,
                            (composer.k(localColorScheme) as f0.t_2).c,
                            0L,
                            0L,
                            composer,
                            65532
                        ),
                        null,
                        composer,
                        0
                    )
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
            }
            4 -> {
                if ((changed and 0xB) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // Kind 4 passes 72 unchanged and can be bypassed. Kind 5 makes the same call
                    // with an n1.c1_2 first argument and h0.q_2.N(73), and is never bypassed.
                    o1.e1_2.a(
                        first as o1.u_2,
                        second as o1.v0_2,
                        third as Function2<*, *, *>,
                        composer,
                        72
                    )
                }
            }
            5 -> {
                o1.e1_2.a(
                    first as n1.c1_2,
                    second as o1.v0_2,
                    third as Function2<*, *, *>,
                    composer,
                    h0.q_2.N(73)
                )
            }
            6 -> {
                h5.l0_2.f(
                    first as n3.h,
                    second as q0.c_2,
                    third as p0.a_2,
                    composer,
                    h0.q_2.N(457)
                )
            }
            else -> {
                o4.c_2.c(
                    first as q5.a0_2,
                    second as w.n_2,
                    third as l1.v0_2,
                    composer,
                    h0.q_2.N(577)
                )
            }
        }
    }
}
