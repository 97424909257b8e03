package app.ui.health

import app.overlay.x0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import com.cyravia.app.data.model.DeviceHealth
import components.ClusterChips
import app.correlation.CorrelationCluster
import app.ui.anim.b0_2
import app.ui.anim.j0_2
import app.ui.anim.j3_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import app.ui.anim.t_2
import app.ui.anim.v_2
import h0.o2_2
import h0.o_2
import kotlin.jvm.internal.Lambda
import l1.s0_2
import o4.c0_2
import theme.Palette
import u.k0_2
import u.q_2
import u.r0_2
import u.z_2
import app.color.util.e0_2
import app.color.util.l0_2
import app.color.util.s_2

/**
 * One two-argument function whose body is chosen by kind. first and second are untyped and cast
 * per branch. Kind 0 expects DeviceHealth and o2_2, kind 1 String and t0.l_2, kind 2 k0_2 and
 * p0.a_2, and any other kind CorrelationCluster and d1.e_2. A mismatched pair fails with
 * ClassCastException when invoked, not at construction.
 */
class HealthDashboardLambda(
    @JvmField val first: Any?,
    @JvmField val color: Long,
    @JvmField val second: Any?,
    kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Selects which composable body invoke() runs
    @JvmField
    val kind: Int = kind

    /**
     * Builds a kind-2 instance. The padding goes into first and the content into second, which is
     * the order branch 2 casts them back in.
     */
    constructor(color: Long, contentPadding: k0_2, content: p0.a_2) : this(contentPadding, color, content, 2)

    /**
     * Always builds a kind-1 instance, whatever the last argument holds. first keeps the text and
     * second the modifier, matching the casts in branch 1.
     */
    constructor(text: String, color: Long, modifier: t0.l_2, kind: Int) : this(text as Any, color, modifier as Any, 1)

    /**
     * composerArg must be an o_2 and changedArg a Number, or the cast throws. Every branch returns
     * Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The same shape is passed to every background in both card bodies. Corner rounding comes
        // from the c0_2.m calls, not from this value.
        val rectangleShape = e0_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // 0xb is binary 1011, so this holds only when bits 0, 1 and 3 read 0, 1 and 0. For
                // example, changed = 2 or 6 gives 2 and takes the first path, while changed = 3 or
                // 10 falls through and draws the card.
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val modifier = t0.i_2.c
                    val cardModifier = androidx.compose.foundation.layout.a_2.f(c_2.c(modifier, 1.0f), 24f)
                    val health = first as DeviceHealth
                    val scoreState = second as o2_2

                    // Outer column
                    composer.R(-483455358)
                    val top = u.i_2.c
                    val start = t0.a_2.n
                    val outerColumnPolicy = q_2.a(top, start, composer)
                    composer.R(-1323940314)
                    val outerColumnKey = composer.P
                    val outerColumnLocals = composer.n()
                    val nodeFactory = n1.i_2.b
                    val outerColumnContent = s0_2.h(cardModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = n1.i_2.e
                    h0.q_2.M(setMeasurePolicy, composer, outerColumnPolicy)
                    val setLocals = n1.i_2.d
                    h0.q_2.M(setLocals, composer, outerColumnLocals)
                    val setCompositeKey = n1.i_2.f
                    if (composer.O || composer.H() != outerColumnKey) {
                        x0_2.t(outerColumnKey, composer, outerColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, outerColumnContent, composer, 0, 2058660585)

                    // Header row: title, status and score
                    val headerModifier = c_2.c(modifier, 1.0f)
                    val centerVertically = t0.a_2.l
                    val spaceBetween = u.i_2.f
                    composer.R(693286680)
                    val headerRowPolicy = r0_2.a(spaceBetween, centerVertically, composer)
                    composer.R(-1323940314)
                    val headerRowKey = composer.P
                    val headerRowLocals = composer.n()
                    val headerRowContent = s0_2.h(headerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, headerRowPolicy)
                    h0.q_2.M(setLocals, composer, headerRowLocals)
                    if (composer.O || composer.H() != headerRowKey) {
                        x0_2.t(headerRowKey, composer, headerRowKey, setCompositeKey)
                    }
                    x0_2.v(composer, headerRowContent, composer, 0, 2058660585)
                    val rowScope = u.s0_2.a
                    val titleColumnModifier = rowScope.a(modifier, 1.0f)
                    composer.R(-483455358)
                    val titleColumnPolicy = q_2.a(top, start, composer)
                    composer.R(-1323940314)
                    val titleColumnKey = composer.P
                    val titleColumnLocals = composer.n()
                    val titleColumnContent = s0_2.h(titleColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, titleColumnPolicy)
                    h0.q_2.M(setLocals, composer, titleColumnLocals)
                    if (composer.O || composer.H() != titleColumnKey) {
                        x0_2.t(titleColumnKey, composer, titleColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, titleColumnContent, composer, 0, 2058660585)
                    val titleStyle = b0_2.i(composer).h
                    val bold = a2.k_2.j
                    val colorsLocal = v_2.a
                    j3_2.b("Gaming Readiness Index", null, (composer.k(colorsLocal) as t_2).q, 0L, bold, null, 0L, null, 0L, 0, false,
                            0, 0, titleStyle, composer, 196614, 0, 65498)
                    val smallGap = 4f
                    c0_2.h(composer, c_2.d(modifier, smallGap))

                    // Status icon and category label
                    composer.R(693286680)
                    val statusRowPolicy = r0_2.a(u.i_2.a, centerVertically, composer)
                    composer.R(-1323940314)
                    val statusRowKey = composer.P
                    val statusRowLocals = composer.n()
                    val statusRowContent = s0_2.h(modifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, statusRowPolicy)
                    h0.q_2.M(setLocals, composer, statusRowLocals)
                    if (composer.O || composer.H() != statusRowKey) {
                        x0_2.t(statusRowKey, composer, statusRowKey, setCompositeKey)
                    }
                    x0_2.v(composer, statusRowContent, composer, 0, 2058660585)
                    var statusIcon: d1.e_2?
                    if (health.score >= 50) {
                        statusIcon = c5.a_2.g
                        // The heart vector is built only once, the first time a score of 50 or
                        // more is drawn. It is stored in c5.a_2.g, and every later call reuses
                        // that same instance.
                        if (statusIcon == null) {
                            // Builds and caches the rounded heart icon
                            val builder = d1.d_2("Rounded.Favorite")
                            val defaultFillType = d1.c0_2.a
                            val fill = l0_2(s_2.b)
                            val path = d1.f_2(0, false)
                            path.l(13.35f, 20.13f)
                            path.g(-0.76f, 0.69f, -1.93f, 0.69f, -2.69f, -0.01f)
                            path.k(-0.11f, -0.1f)
                            path.f(5.3f, 15.27f, 1.87f, 12.16f, 2.0f, 8.28f)
                            path.g(0.06f, -1.7f, 0.93f, -3.33f, 2.34f, -4.29f)
                            path.g(2.64f, -1.8f, 5.9f, -0.96f, 7.66f, 1.1f)
                            path.g(1.76f, -2.06f, 5.02f, -2.91f, 7.66f, -1.1f)
                            path.g(1.41f, 0.96f, 2.28f, 2.59f, 2.34f, 4.29f)
                            path.g(0.14f, 3.88f, -3.3f, 6.99f, -8.55f, 11.76f)
                            path.k(-0.1f, 0.09f)
                            path.e()
                            d1.d_2.a(builder, path.c, fill)
                            statusIcon = builder.b()
                            c5.a_2.g = statusIcon
                        }
                    } else {
                        statusIcon = c5.a_2.y()
                    }
                    val iconModifier = c_2.h(modifier, 18f)
                    val accent = this.color
                    j0_2.b(statusIcon, null, iconModifier, accent, composer, 432, 0)
                    val mediumGap = 6f
                    c0_2.h(composer, c_2.j(modifier, mediumGap))
                    j3_2.b(health.category.label, null, accent, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                            b0_2.i(composer).g, composer, 196608, 0, 65498)
                    // Ends the status row so the optional badge stacks below it inside the title
                    // column.
                    x0_2.w(composer, false, true, false, false)

                    // Optional badge with the primary issue
                    composer.R(148125043)
                    // The badge and its 8-unit gap exist only when primaryIssue is non-null.
                    // Without an issue, the status row sits directly under the 4-unit gap.
                    if (health.primaryIssue != null) {
                        // badgeGap serves both as the space above the badge and as its corner
                        // size, so changing it alters both.
                        val badgeGap = 8f
                        c0_2.h(composer, c_2.d(modifier, badgeGap))
                        val badgeModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.b(c0_2.m(modifier,
                                z.e_2.a(badgeGap)), s_2.b(accent, 0.15f, 14), rectangleShape), 10f, smallGap)
                        composer.R(733328855)
                        val badgePolicy = u.n_2.c(t0.a_2.c, false, composer)
                        composer.R(-1323940314)
                        val badgeKey = composer.P
                        val badgeLocals = composer.n()
                        val badgeContent = s0_2.h(badgeModifier)
                        composer.U()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        h0.q_2.M(setMeasurePolicy, composer, badgePolicy)
                        h0.q_2.M(setLocals, composer, badgeLocals)
                        if (composer.O || composer.H() != badgeKey) {
                            x0_2.t(badgeKey, composer, badgeKey, setCompositeKey)
                        }
                        x0_2.v(composer, badgeContent, composer, 0, 2058660585)
                        j3_2.b(health.primaryIssue, null, accent, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                                b0_2.i(composer).o, composer, 196608, 0, 65498)
                        x0_2.w(composer, false, true, false, false)
                    }
                    // Runs whether or not the badge was drawn, pairing with the group opened
                    // before the primaryIssue check.
                    x0_2.w(composer, false, false, true, false)
                    composer.r(false)

                    // Score percentage
                    val percentText = "${(scoreState.value as Number).toFloat().toInt()}%"
                    val percentStyle = b0_2.i(composer).b
                    val extraBold = a2.k_2.k
                    val percentColor = (composer.k(colorsLocal) as t_2).q
                    val sectionGap = 16f
                    // sectionGap pads the percentage from the title column and also spaces the
                    // divider at 237. Changing it moves both.
                    j3_2.b(percentText, androidx.compose.foundation.layout.a_2.i(modifier, sectionGap, 0.0f, 0.0f, 0.0f, 14), percentColor, 0L, extraBold,
                            null, 0L, null, 0L, 0, false, 0, 0, percentStyle, composer, 196656, 0, 65496)
                    x0_2.w(composer, false, true, false, false)
                    c0_2.h(composer, c_2.d(modifier, 20f))
                    val white = s_2.e
                    val dividerColor = s_2.b(white, 0.08f, 14)
                    val thickness = 1f
                    b0_2.b(null, thickness, dividerColor, composer, 432)
                    c0_2.h(composer, c_2.d(modifier, sectionGap))

                    // Metrics row
                    val metricsModifier = c_2.c(modifier, 1.0f)
                    composer.R(693286680)
                    val metricsRowPolicy = r0_2.a(spaceBetween, centerVertically, composer)
                    composer.R(-1323940314)
                    val metricsRowKey = composer.P
                    val metricsRowLocals = composer.n()
                    val metricsRowContent = s0_2.h(metricsModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, metricsRowPolicy)
                    h0.q_2.M(setLocals, composer, metricsRowLocals)
                    if (composer.O || composer.H() != metricsRowKey) {
                        x0_2.t(metricsRowKey, composer, metricsRowKey, setCompositeKey)
                    }
                    x0_2.v(composer, metricsRowContent, composer, 0, 2058660585)

                    // Thermal state column
                    val thermalState = health.thermalState
                    // Matching is exact and case-sensitive. "Optimal" is good and "Warm" is
                    // warning. Any other text, including "optimal" or an empty string, falls to
                    // critical.
                    val thermalColor = if (thermalState == "Optimal") Palette.StatusGood
                            else if (thermalState == "Warm") Palette.StatusWarning else Palette.StatusCritical
                    val thermalModifier = rowScope.a(modifier, 1.0f)
                    val centerHorizontally = t0.a_2.o
                    composer.R(-483455358)
                    val thermalColumnPolicy = q_2.a(top, centerHorizontally, composer)
                    composer.R(-1323940314)
                    val thermalColumnKey = composer.P
                    val thermalColumnLocals = composer.n()
                    val thermalColumnContent = s0_2.h(thermalModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, thermalColumnPolicy)
                    h0.q_2.M(setLocals, composer, thermalColumnLocals)
                    if (composer.O || composer.H() != thermalColumnKey) {
                        x0_2.t(thermalColumnKey, composer, thermalColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, thermalColumnContent, composer, 0, 2058660585)
                    val thermalLabelStyle = b0_2.i(composer).o
                    j3_2.b("THERMAL STATE", null, (composer.k(colorsLocal) as t_2).s, 0L, bold, null, g1.c_2.F(0.5), null, 0L, 0,
                            false, 0, 0, thermalLabelStyle, composer, 12779526, 0, 65370)
                    c0_2.h(composer, c_2.d(modifier, mediumGap))
                    val center = u.i_2.e
                    composer.R(693286680)
                    val thermalRowPolicy = r0_2.a(center, centerVertically, composer)
                    composer.R(-1323940314)
                    val thermalRowKey = composer.P
                    val thermalRowLocals = composer.n()
                    val thermalRowContent = s0_2.h(modifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, thermalRowPolicy)
                    h0.q_2.M(setLocals, composer, thermalRowLocals)
                    if (composer.O || composer.H() != thermalRowKey) {
                        x0_2.t(thermalRowKey, composer, thermalRowKey, setCompositeKey)
                    }
                    x0_2.v(composer, thermalRowContent, composer, 0, 2058660585)
                    u.n_2.a(androidx.compose.foundation.a_2.b(c0_2.m(c_2.h(modifier, 8f),
                            z.e_2.a), thermalColor, rectangleShape), composer, 0)
                    c0_2.h(composer, c_2.j(modifier, mediumGap))
                    // String.format uses the default locale, so the decimal separator follows the
                    // device. For example, 36.46 renders as "36.5°C", or "36,5°C" where a comma is
                    // the decimal mark.
                    j3_2.b(String.format("%.1f", health.temperatureC) + "\u00b0C", null, white, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                            b0_2.i(composer).k, composer, 196992, 0, 65498)
                    // The first call ends the thermal value row and the second ends the thermal
                    // column. Both must come before the separator so that the separator becomes a
                    // sibling in the metrics row.
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)

                    // Vertical separator
                    val separatorHeight = 30f
                    u.n_2.a(androidx.compose.foundation.a_2.b(c_2.j(c_2.d(modifier,
                            separatorHeight), thickness), s_2.b(white, 0.08f, 14), rectangleShape), composer, 6)

                    // RAM margin column
                    val ramModifier = rowScope.a(modifier, 1.0f)
                    composer.R(-483455358)
                    val ramColumnPolicy = q_2.a(top, centerHorizontally, composer)
                    composer.R(-1323940314)
                    val ramColumnKey = composer.P
                    val ramColumnLocals = composer.n()
                    val ramColumnContent = s0_2.h(ramModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, ramColumnPolicy)
                    h0.q_2.M(setLocals, composer, ramColumnLocals)
                    if (composer.O || composer.H() != ramColumnKey) {
                        x0_2.t(ramColumnKey, composer, ramColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, ramColumnContent, composer, 0, 2058660585)
                    val ramLabelStyle = b0_2.i(composer).o
                    j3_2.b("RAM MARGIN", null, (composer.k(colorsLocal) as t_2).s, 0L, bold, null, g1.c_2.F(0.5), null, 0L, 0, false,
                            0, 0, ramLabelStyle, composer, 12779526, 0, 65370)
                    c0_2.h(composer, c_2.d(modifier, mediumGap))
                    // One decimal place in the default locale. For example, 3.24 becomes "3.2 GB
                    // Free".
                    val freeRamText = String.format("%.1f", health.freeRamGb) + " GB Free"
                    val ramValueStyle = b0_2.i(composer).k
                    j3_2.b(freeRamText, null, Palette.Accent, 0L, bold, null, 0L, g2.i_2(3), 0L, 0, false, 0, 0, ramValueStyle, composer, 196992,
                            0, 64986)
                    x0_2.w(composer, false, true, false, false)
                    u.n_2.a(androidx.compose.foundation.a_2.b(c_2.j(c_2.d(modifier,
                            separatorHeight), thickness), s_2.b(white, 0.08f, 14), rectangleShape), composer, 6)

                    // Activity pressure column
                    val activityPressure = health.activityPressure
                    // Same exact-match rule as the thermal colour. "Low" and "Moderate" are the
                    // only non-critical values, and the raw text is also shown unchanged below.
                    val pressureColor = if (activityPressure == "Low") Palette.StatusGood
                            else if (activityPressure == "Moderate") Palette.StatusWarning else Palette.StatusCritical
                    val pressureModifier = rowScope.a(modifier, 1.0f)
                    composer.R(-483455358)
                    val pressureColumnPolicy = q_2.a(top, centerHorizontally, composer)
                    composer.R(-1323940314)
                    val pressureColumnKey = composer.P
                    val pressureColumnLocals = composer.n()
                    val pressureColumnContent = s0_2.h(pressureModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, pressureColumnPolicy)
                    h0.q_2.M(setLocals, composer, pressureColumnLocals)
                    if (composer.O || composer.H() != pressureColumnKey) {
                        x0_2.t(pressureColumnKey, composer, pressureColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, pressureColumnContent, composer, 0, 2058660585)
                    val pressureLabelStyle = b0_2.i(composer).o
                    j3_2.b("ACTIVITY PRESSURE", null, (composer.k(colorsLocal) as t_2).s, 0L, bold, null, g1.c_2.F(0.5), null, 0L, 0,
                            false, 0, 0, pressureLabelStyle, composer, 12779526, 0, 65370)
                    c0_2.h(composer, c_2.d(modifier, mediumGap))
                    val pressureText = health.activityPressure
                    val pressureValueStyle = b0_2.i(composer).k
                    j3_2.b(pressureText, null, pressureColor, 0L, bold, null, 0L, g2.i_2(3), 0L, 0, false, 0, 0, pressureValueStyle, composer,
                            196608, 0, 64986)
                    // These three calls come in nesting order: pressure column, then metrics row,
                    // then the outer card column. Each nested layout above ends with one such
                    // call, so adding or removing a layout needs a matching change here.
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as o_2
                (changedArg as Number).toInt()
                // Branch 1 only forwards its text, color and modifier to g1.c_2.h. The incoming
                // change flags are cast and then discarded, and a fixed value derived from 55 is
                // passed instead.
                val text = first as String
                val modifier = second as t0.l_2
                val changedFlags = h0.q_2.N(55)
                g1.c_2.h(text, this.color, modifier, composer, changedFlags)
                return Unit
            }
            2 -> {
                val composer = composerArg as o_2
                // This branch masks with 3 rather than 0xb, so only the two low bits count. For
                // example, changed = 2, 6 or 10 all give 2 and take the first path.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val style = (composer.k(m3_2.a) as l3_2).m
                    // first and second are cast here every time this path runs. Mismatched types
                    // from the constructor fail at this point, not when the instance is created.
                    val content = p0.f_2.b(composer, 1327513942, c0.j0_2(3, first as k0_2, second as p0.a_2))
                    b0_2.e(this.color, style, content, composer, 384)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                val topStart = t0.a_2.c
                val start = t0.a_2.n
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val modifier = t0.i_2.c
                    val fullWidth = c_2.c(modifier, 1.0f)
                    // cardPadding also sizes the cluster icon, so changing the card's inner
                    // padding resizes the icon too.
                    val cardPadding = 20f
                    val cardModifier = androidx.compose.foundation.layout.a_2.f(fullWidth, cardPadding)
                    val cluster = first as CorrelationCluster
                    val icon = second as d1.e_2

                    // Outer column
                    composer.R(-483455358)
                    val outerColumnPolicy = q_2.a(u.i_2.c, start, composer)
                    composer.R(-1323940314)
                    val outerColumnKey = composer.P
                    val outerColumnLocals = composer.n()
                    val nodeFactory = n1.i_2.b
                    val outerColumnContent = s0_2.h(cardModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = n1.i_2.e
                    h0.q_2.M(setMeasurePolicy, composer, outerColumnPolicy)
                    val setLocals = n1.i_2.d
                    h0.q_2.M(setLocals, composer, outerColumnLocals)
                    val setCompositeKey = n1.i_2.f
                    if (composer.O || composer.H() != outerColumnKey) {
                        x0_2.t(outerColumnKey, composer, outerColumnKey, setCompositeKey)
                    }
                    x0_2.v(composer, outerColumnContent, composer, 0, 2058660585)

                    // Header row: icon, title and severity badge
                    val centerVertically = t0.a_2.l
                    val headerModifier = c_2.c(modifier, 1.0f)
                    composer.R(693286680)
                    val headerRowPolicy = r0_2.a(u.i_2.a, centerVertically, composer)
                    composer.R(-1323940314)
                    val headerRowKey = composer.P
                    val headerRowLocals = composer.n()
                    val headerRowContent = s0_2.h(headerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, headerRowPolicy)
                    h0.q_2.M(setLocals, composer, headerRowLocals)
                    if (composer.O || composer.H() != headerRowKey) {
                        x0_2.t(headerRowKey, composer, headerRowKey, setCompositeKey)
                    }
                    x0_2.v(composer, headerRowContent, composer, 0, 2058660585)
                    val iconBoxShape = c0_2.m(c_2.h(modifier, 36f), z.e_2.a)
                    val accent = this.color
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(iconBoxShape, s_2.b(accent, 0.15f, 14), rectangleShape)
                    val center = t0.a_2.h
                    composer.R(733328855)
                    val iconBoxPolicy = u.n_2.c(center, false, composer)
                    composer.R(-1323940314)
                    val iconBoxKey = composer.P
                    val iconBoxLocals = composer.n()
                    val iconBoxContent = s0_2.h(iconBoxModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, iconBoxPolicy)
                    h0.q_2.M(setLocals, composer, iconBoxLocals)
                    if (composer.O || composer.H() != iconBoxKey) {
                        x0_2.t(iconBoxKey, composer, iconBoxKey, setCompositeKey)
                    }
                    x0_2.v(composer, iconBoxContent, composer, 0, 2058660585)
                    // The icon size reuses cardPadding (20) inside a 36-unit box, leaving 8 on
                    // each side.
                    j0_2.b(icon, null, c_2.h(modifier, cardPadding), accent, composer, 432, 0)
                    x0_2.w(composer, false, true, false, false)
                    // blockGap is reused as the icon-to-title gap, the recommendation box padding
                    // and the space above the action row.
                    val blockGap = 12f
                    c0_2.h(composer, c_2.j(modifier, blockGap))
                    val title = cluster.title
                    val actionLabel = cluster.actionLabel
                    val typographyLocal = m3_2.a
                    val titleStyle = (composer.k(typographyLocal) as l3_2).h
                    val semiBold = a2.k_2.i
                    val white = s_2.e
                    // The weight must be greater than zero, otherwise IllegalArgumentException is
                    // thrown. Values above Float.MAX_VALUE are capped to it.
                    if (!(1.0f > 0.0)) {
                        val message = StringBuilder("invalid weight ").append(1.0f)
                                .append("; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    // The weight makes the title take all the row width left after the icon box,
                    // which pushes the severity badge to the row's end. Long titles wrap instead
                    // of displacing the badge.
                    val element = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f
                            else Float.MAX_VALUE)
                    val monospace = a2.p_2.c
                    j3_2.b(title, element, white, 0L, semiBold, monospace, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196992, 0, 65432)
                    // badgeCorner is reused as the bottom padding under the nodes label and as the
                    // flow's vertical spacing, so all three move together.
                    val badgeCorner = 6f
                    val badgeBackground = androidx.compose.foundation.a_2.b(c0_2.m(modifier, z.e_2.a(badgeCorner)), s_2.b(accent, 0.15f, 14), rectangleShape)
                    // horizontalPadding is reused as the flow's horizontal spacing between chips
                    // and as the recommendation box corner.
                    val horizontalPadding = 8f
                    // verticalPadding is reused as the gap under the recommendation label and as
                    // the action label's vertical padding.
                    val verticalPadding = 4f
                    val badgeModifier = androidx.compose.foundation.layout.a_2.g(badgeBackground, horizontalPadding, verticalPadding)
                    composer.R(733328855)
                    val badgePolicy = u.n_2.c(topStart, false, composer)
                    composer.R(-1323940314)
                    val badgeKey = composer.P
                    val badgeLocals = composer.n()
                    val badgeContent = s0_2.h(badgeModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, badgePolicy)
                    h0.q_2.M(setLocals, composer, badgeLocals)
                    if (composer.O || composer.H() != badgeKey) {
                        x0_2.t(badgeKey, composer, badgeKey, setCompositeKey)
                    }
                    x0_2.v(composer, badgeContent, composer, 0, 2058660585)
                    // The enum constant name is shown verbatim, so renaming a severity member
                    // changes the visible badge text.
                    val severityName = cluster.severity.name
                    val badgeStyle = (composer.k(typographyLocal) as l3_2).o
                    val bold = a2.k_2.j
                    j3_2.b(severityName, null, accent, 0L, bold, null, g1.c_2.G(1), null, 0L, 0, false, 0, 0, badgeStyle, composer, 12779520, 0,
                            65370)
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)

                    // Description
                    val textGap = 14f
                    c0_2.h(composer, c_2.d(modifier, textGap))
                    val description = cluster.description
                    val descriptionStyle = (composer.k(typographyLocal) as l3_2).k
                    val textColor = Palette.TextPrimary
                    j3_2.b(description, null, textColor, 0L, null, null, 0L, null, g1.c_2.G(20), 0, false, 0, 0, descriptionStyle, composer, 384, 6,
                            64506)
                    c0_2.h(composer, c_2.d(modifier, textGap))

                    // Involved system nodes
                    val nodesLabelStyle = (composer.k(typographyLocal) as l3_2).o
                    val nodesLabelColor = s_2.b(textColor, 0.7f, 14)
                    j3_2.b("SYSTEM NODES INVOLVED:",
                            androidx.compose.foundation.layout.a_2.i(modifier, 0.0f, 0.0f, 0.0f, badgeCorner, 7), nodesLabelColor, 0L, bold, monospace,
                            0L, null, 0L, 0, false, 0, 0, nodesLabelStyle, composer, 197046, 0, 65432)
                    val horizontalSpacing = u.f_2(horizontalPadding)
                    val verticalSpacing = u.f_2(badgeCorner)
                    val flowModifier = c_2.c(modifier, 1.0f)
                    composer.R(1098475987)
                    val flowPolicy = z_2.c(horizontalSpacing, verticalSpacing, composer)
                    composer.R(-1323940314)
                    val flowKey = composer.P
                    val flowLocals = composer.n()
                    val flowContent = s0_2.h(flowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, flowPolicy)
                    h0.q_2.M(setLocals, composer, flowLocals)
                    if (composer.O || composer.H() != flowKey) {
                        x0_2.t(flowKey, composer, flowKey, setCompositeKey)
                    }
                    x0_2.v(composer, flowContent, composer, 0, 2058660585)
                    composer.R(50689172)
                    // One chip per node, in list order, and duplicates appear twice. An empty list
                    // leaves the flow empty while the "SYSTEM NODES INVOLVED:" label still shows.
                    for (node in cluster.nodes) {
                        ClusterChips.NodeChip(node, accent, composer, 0)
                    }
                    x0_2.w(composer, false, false, true, false)
                    composer.r(false)
                    c0_2.h(composer, c_2.d(modifier, 16f))

                    // Recommendation box
                    val recommendationModifier = androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.a_2.b(c0_2.m(c_2.c(modifier,
                            1.0f), z.e_2.a(horizontalPadding)), s_2.b(s_2.b, 0.3f, 14), rectangleShape), blockGap)
                    composer.R(733328855)
                    val recommendationBoxPolicy = u.n_2.c(topStart, false, composer)
                    composer.R(-1323940314)
                    val recommendationBoxKey = composer.P
                    val recommendationBoxLocals = composer.n()
                    // These are read again rather than reused from above, but they come from the
                    // same n1.i_2 fields as the card's own layout calls.
                    val boxNodeFactory = n1.i_2.b
                    val recommendationBoxContent = s0_2.h(recommendationModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(boxNodeFactory)
                    } else {
                        composer.g0()
                    }
                    val boxSetMeasurePolicy = n1.i_2.e
                    h0.q_2.M(boxSetMeasurePolicy, composer, recommendationBoxPolicy)
                    val boxSetLocals = n1.i_2.d
                    h0.q_2.M(boxSetLocals, composer, recommendationBoxLocals)
                    val boxSetCompositeKey = n1.i_2.f
                    if (composer.O || composer.H() != recommendationBoxKey) {
                        x0_2.t(recommendationBoxKey, composer, recommendationBoxKey, boxSetCompositeKey)
                    }
                    x0_2.v(composer, recommendationBoxContent, composer, 0, 2058660585)
                    composer.R(-483455358)
                    val recommendationColumnPolicy = q_2.a(u.i_2.c, start, composer)
                    composer.R(-1323940314)
                    val recommendationColumnKey = composer.P
                    val recommendationColumnLocals = composer.n()
                    val recommendationColumnContent = s0_2.h(modifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(boxNodeFactory)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(boxSetMeasurePolicy, composer, recommendationColumnPolicy)
                    h0.q_2.M(boxSetLocals, composer, recommendationColumnLocals)
                    if (composer.O || composer.H() != recommendationColumnKey) {
                        x0_2.t(recommendationColumnKey, composer, recommendationColumnKey, boxSetCompositeKey)
                    }
                    x0_2.v(composer, recommendationColumnContent, composer, 0, 2058660585)
                    val recommendationTypography = m3_2.a
                    val recommendationLabelStyle = (composer.k(recommendationTypography) as l3_2).o
                    val labelWeight = a2.k_2.j
                    j3_2.b("DIAGNOSTIC RECOMMENDATION:", null, accent, 0L, labelWeight, monospace, 0L, null, 0L, 0, false, 0, 0, recommendationLabelStyle, composer,
                            196614, 0, 65434)
                    c0_2.h(composer, c_2.d(modifier, verticalPadding))
                    val recommendation = cluster.recommendation
                    val recommendationStyle = (composer.k(recommendationTypography) as l3_2).l
                    j3_2.b(recommendation, null, s_2.b(Palette.TextPrimary, 0.9f, 14), 0L, null, null, 0L, null, g1.c_2.G(16), 0, false, 0,
                            0, recommendationStyle, composer, 384, 6, 64506)
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)

                    // Optional action label aligned to the end
                    composer.R(406271745)
                    // actionLabel is read before the recommendation box is drawn. The end-aligned
                    // row and its 12-unit gap appear only when it is non-null.
                    if (actionLabel != null) {
                        c0_2.h(composer, c_2.d(modifier, blockGap))
                        val actionRowModifier = c_2.c(modifier, 1.0f)
                        val end = u.i_2.b
                        composer.R(693286680)
                        val actionRowPolicy = r0_2.a(end, t0.a_2.k, composer)
                        composer.R(-1323940314)
                        val actionRowKey = composer.P
                        val actionRowLocals = composer.n()
                        val actionRowContent = s0_2.h(actionRowModifier)
                        composer.U()
                        if (composer.O) {
                            composer.m(boxNodeFactory)
                        } else {
                            composer.g0()
                        }
                        h0.q_2.M(boxSetMeasurePolicy, composer, actionRowPolicy)
                        h0.q_2.M(boxSetLocals, composer, actionRowLocals)
                        if (composer.O || composer.H() != actionRowKey) {
                            x0_2.t(actionRowKey, composer, actionRowKey, boxSetCompositeKey)
                        }
                        x0_2.v(composer, actionRowContent, composer, 0, 2058660585)
                        // Kotlin's uppercase() is locale-invariant, so the label looks the same on
                        // every device locale.
                        val actionText = actionLabel.uppercase()
                        val actionStyle = (composer.k(recommendationTypography) as l3_2).m
                        j3_2.b(actionText, androidx.compose.foundation.layout.a_2.h(modifier, 0.0f, verticalPadding, 1), accent, 0L, labelWeight, monospace, 0L,
                                null, 0L, 0, false, 0, 0, actionStyle, composer, 196656, 0, 65432)
                        x0_2.w(composer, false, true, false, false)
                    }
                    // Runs whether or not the action row was drawn, pairing with the group opened
                    // before the null check.
                    x0_2.w(composer, false, false, true, false)
                    composer.r(false)
                }
                return Unit
            }
        }
    }
}
