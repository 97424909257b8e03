package app.settings

import a5.p_2
import android.content.Context
import app.boost.ui.SettingsLauncher
import app.screens.ComposeGroups
import h0.o_2
import h0.q_2
import h0.x1_2

// Kind 0 re-runs SettingsSection on recomposition; kind 1 lays out the column of system shortcuts.
class SettingsSectionsContent : kotlin.jvm.internal.Lambda<Any>, p_2 {
    /**
     * 0 or 1, fixed by which constructor ran; invoke treats every value other than 0 like 1.
     */
    val kind: Int
    val context: Context

    /**
     * The one-argument form always gives kind 1, the shortcut column that SettingsScreenContent
     * puts in its card.
     */
    constructor(context: Context) : super(2) {
        kind = 1
        this.context = context
    }

    /**
     * The Int only selects this overload to get kind 0; its value is never read.
     */
    constructor(context: Context, ignored: Int) : super(2) {
        kind = 0
        this.context = context
    }

    /**
     * In both kinds p1 must be an o_2 and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        val scope = p1 as o_2
        val ctx = context
        when (kind) {
            0 -> {
                (p2 as Number).toInt()
                // The incoming Int is discarded; SettingsSection always gets q_2.N(9), whatever
                // the caller passed.
                SettingsComponents.SettingsSection(ctx, scope, q_2.N(9))
                return n4.p_2.a
            }
            else -> {
                val dirty = (p2 as Number).toInt()
                // Skips only when dirty and 11 (0b1011) is exactly 2 and z() is true. Dirty 2 or 6
                // can skip; dirty 0 or 3 always lays the column out.
                if ((dirty and 11) != 2 || !scope.z()) {
                    scope.R(-483455358)
                    val columnMeasurePolicy = u.q_2.a(
                        u.i_2.c,
                        t0.a_2.n,
                        scope
                    )
                    scope.R(-1323940314)
                    // These are read before U() and the O branch, and the M calls and the key-hash
                    // update below use these captured values.
                    val keyHash = scope.P
                    val localMap = scope.n()
                    val factory = n1.i_2.b
                    val materialized = l1.s0_2.h(t0.i_2.c)
                    scope.U()
                    // O picks between m(factory) and g0(); either way both M calls below then
                    // store the measure policy and localMap.
                    if (scope.O) {
                        scope.m(factory)
                    } else {
                        scope.g0()
                    }
                    q_2.M(
                        n1.i_2.e,
                        scope,
                        columnMeasurePolicy
                    )
                    q_2.M(
                        n1.i_2.d,
                        scope,
                        localMap
                    )
                    val setKeyHash = n1.i_2.f
                    // The key hash is written only when O is true or H() no longer matches
                    // keyHash, so an unchanged hash skips the update.
                    if (scope.O || scope.H() != keyHash) {
                        ComposeGroups.updateCompositeKeyHash(keyHash, scope, keyHash, setKeyHash)
                    }
                    ComposeGroups.startSkippableContent(0, materialized, x1_2(scope), scope, 2058660585)
                    // Icons are built once and cached in their static fields.
                    var imageVector =
                        h5.l0_2.a_3
                    // Null only before the first build in this process; after that the cached
                    // vector is reused and the path code below never runs again.
                    if (imageVector == null) {
                        val builder = d1.d_2("Rounded.BatterySaver")
                        val fillType = d1.c0_2.a
                        val fill = z0.l0_2(z0.s_2.b)
                        val vectorPath = d1.f_2(0, false)
                        vectorPath.l(16f, 4f)
                        vectorPath.i(-2f)
                        vectorPath.p(3f)
                        vectorPath.g(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                        vectorPath.i(-2f)
                        vectorPath.g(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                        vectorPath.q(1f)
                        vectorPath.h(8f)
                        vectorPath.f(7.45f, 4f, 7f, 4.45f, 7f, 5f)
                        vectorPath.q(16f)
                        vectorPath.g(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                        vectorPath.i(8f)
                        vectorPath.g(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                        vectorPath.p(5f)
                        vectorPath.f(17f, 4.45f, 16.55f, 4f, 16f, 4f)
                        vectorPath.e()
                        vectorPath.l(14f, 14f)
                        vectorPath.i(-1f)
                        vectorPath.q(1f)
                        vectorPath.g(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                        vectorPath.i(0f)
                        vectorPath.g(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                        vectorPath.q(-1f)
                        vectorPath.i(-1f)
                        vectorPath.g(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                        vectorPath.q(0f)
                        vectorPath.g(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                        vectorPath.i(1f)
                        vectorPath.q(-1f)
                        vectorPath.g(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                        vectorPath.i(0f)
                        vectorPath.g(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                        vectorPath.q(1f)
                        vectorPath.i(1f)
                        vectorPath.g(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                        vectorPath.q(0f)
                        vectorPath.f(15f, 13.55f, 14.55f, 14f, 14f, 14f)
                        vectorPath.e()
                        // Added only after the path's final e(); builder.b() then produces the
                        // vector that is stored in the static field.
                        d1.d_2.a(
                            builder,
                            vectorPath.c,
                            fill
                        )
                        imageVector = builder.b()
                        h5.l0_2.a_3 = imageVector
                    }
                    val batteryIcon = imageVector
                    // All three rows pass enabled=false and the same 432 and 8 flags. They differ
                    // only in icon, texts and the int given to SettingsLauncher (1, 2, 3).
                    SettingsComponents.SettingsItem(
                        batteryIcon,
                        "Battery Optimization",
                        "Manage power usage",
                        false,
                        SettingsLauncher(ctx, 1),
                        scope,
                        432,
                        8
                    )
                    // Same build-once caching as the battery icon, in its own static field, so
                    // each icon is built and cached independently.
                    var imageVector7 =
                        g1.c_2.g
                    if (imageVector7 == null) {
                        val builder7 = d1.d_2("Rounded.Security")
                        val fillType7 = d1.c0_2.a
                        val fill7 = z0.l0_2(z0.s_2.b)
                        val vectorPath7 = d1.f_2(0, false)
                        vectorPath7.l(11.19f, 1.36f)
                        vectorPath7.k(-7f, 3.11f)
                        vectorPath7.f(3.47f, 4.79f, 3f, 5.51f, 3f, 6.3f)
                        vectorPath7.p(11f)
                        vectorPath7.g(0f, 5.55f, 3.84f, 10.74f, 9f, 12f)
                        vectorPath7.g(5.16f, -1.26f, 9f, -6.45f, 9f, -12f)
                        vectorPath7.p(6.3f)
                        vectorPath7.g(0f, -0.79f, -0.47f, -1.51f, -1.19f, -1.83f)
                        vectorPath7.k(-7f, -3.11f)
                        vectorPath7.g(-0.51f, -0.23f, -1.11f, -0.23f, -1.62f, 0f)
                        vectorPath7.e()
                        vectorPath7.l(12f, 11.99f)
                        vectorPath7.i(7f)
                        vectorPath7.g(-0.53f, 4.12f, -3.28f, 7.79f, -7f, 8.94f)
                        vectorPath7.p(12f)
                        vectorPath7.h(5f)
                        vectorPath7.p(6.3f)
                        vectorPath7.k(7f, -3.11f)
                        vectorPath7.q(8.8f)
                        vectorPath7.e()
                        d1.d_2.a(
                            builder7,
                            vectorPath7.c,
                            fill7
                        )
                        imageVector7 = builder7.b()
                        g1.c_2.g = imageVector7
                    }
                    val securityIcon = imageVector7
                    SettingsComponents.SettingsItem(
                        securityIcon,
                        "App Permissions",
                        "Manage access",
                        false,
                        SettingsLauncher(ctx, 2),
                        scope,
                        432,
                        8
                    )
                    var imageVector1 =
                        c5.a_2.f
                    // Third cached icon; its path is built on the first pass only, like the two
                    // above.
                    if (imageVector1 == null) {
                        val builder1 = d1.d_2("Rounded.DeveloperMode")
                        val fillType1 = d1.c0_2.a
                        val fill1 = z0.l0_2(z0.s_2.b)
                        val vectorPath1 = d1.f_2(0, false)
                        vectorPath1.l(7f, 5f)
                        vectorPath1.i(10f)
                        vectorPath1.q(1f)
                        vectorPath1.g(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                        vectorPath1.n(1f, -0.45f, 1f, -1f)
                        vectorPath1.j(19f, 3f)
                        vectorPath1.g(0f, -1.1f, -0.9f, -1.99f, -2f, -1.99f)
                        vectorPath1.j(7f, 1f)
                        vectorPath1.g(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        vectorPath1.q(3f)
                        vectorPath1.g(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                        vectorPath1.n(1f, -0.45f, 1f, -1f)
                        vectorPath1.j(7f, 5f)
                        vectorPath1.e()
                        vectorPath1.l(16.12f, 15.88f)
                        vectorPath1.k(3.17f, -3.17f)
                        vectorPath1.g(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                        vectorPath1.k(-3.17f, -3.17f)
                        vectorPath1.g(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0f)
                        vectorPath1.g(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                        vectorPath1.j(17.17f, 12f)
                        vectorPath1.k(-2.47f, 2.47f)
                        vectorPath1.g(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                        vectorPath1.g(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0f)
                        vectorPath1.e()
                        vectorPath1.l(9.29f, 14.46f)
                        vectorPath1.j(6.83f, 12f)
                        vectorPath1.k(2.46f, -2.46f)
                        vectorPath1.g(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                        vectorPath1.g(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0f)
                        vectorPath1.j(4.7f, 11.3f)
                        vectorPath1.g(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                        vectorPath1.k(3.17f, 3.17f)
                        vectorPath1.g(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0f)
                        vectorPath1.g(0.4f, -0.39f, 0.39f, -1.03f, 0f, -1.42f)
                        vectorPath1.e()
                        vectorPath1.l(17f, 19f)
                        vectorPath1.j(7f, 19f)
                        vectorPath1.q(-1f)
                        vectorPath1.g(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                        vectorPath1.n(-1f, 0.45f, -1f, 1f)
                        vectorPath1.q(3f)
                        vectorPath1.g(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        vectorPath1.i(10f)
                        vectorPath1.g(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        vectorPath1.q(-3f)
                        vectorPath1.g(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                        vectorPath1.n(-1f, 0.45f, -1f, 1f)
                        vectorPath1.q(1f)
                        vectorPath1.e()
                        d1.d_2.a(
                            builder1,
                            vectorPath1.c,
                            fill1
                        )
                        imageVector1 = builder1.b()
                        c5.a_2.f = imageVector1
                    }
                    val developerIcon = imageVector1
                    SettingsComponents.SettingsItem(
                        developerIcon,
                        "Developer Options",
                        "Advanced system settings",
                        false,
                        SettingsLauncher(ctx, 3),
                        scope,
                        432,
                        8
                    )
                    // Reached only on the non-skipped path and after all three rows, so every row
                    // is emitted before the column is ended.
                    ComposeGroups.endColumnGroups(scope, false, true, false, false)
                } else {
                    // On this path no icon is built or read and no row or launcher is created.
                    scope.M()
                }
                return n4.p_2.a
            }
        }
    }
}
