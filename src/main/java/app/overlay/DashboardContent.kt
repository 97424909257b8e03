package app.overlay

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import app.ui.anim.j3_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import kotlin.jvm.internal.Lambda

// Several composable lambdas share this class; kind selects which one runs.
class DashboardContent(
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Lambda<Any?>(3), a5.q_2 {

    /**
     * Kind 5 keeps block as firstCapture and transition as secondCapture, which is what the
     * measure branch casts them back to.
     */
    constructor(block: a5.l_2, transition: q.z0_2) : this(5, block, transition)

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val kind = this.kind
        val modifierCompanion = t0.i_2.c
        val unit = n4.p_2.a
        val empty = h0.k_2.a
        val firstCapture = this.firstCapture
        val secondCapture = this.secondCapture
        when (kind) {
            0 -> {
                first as t0.l_2
                val composer = second as h0.o_2
                (third as Number).toInt()
                val interactionSource = secondCapture as t.l_2
                composer.R(-102778667)
                composer.R(773894976)
                composer.R(-492369756)
                // The scope holder is created only when the read returns the empty marker. Later
                // passes reuse it, so the coroutineScope stays the same across recompositions.
                var scopeHolder = composer.H()
                if (scopeHolder === empty) {
                    val scope = h0.q_2.w(composer)
                    val canceller = h0.z_2(scope)
                    composer.d0(canceller)
                    scopeHolder = canceller
                }
                composer.r(false)
                val coroutineScope = (scopeHolder as h0.z_2).c
                composer.r(false)
                composer.R(-492369756)
                var stateHolder = composer.H()
                // pressState starts as null and is created only once.
                if (stateHolder === empty) {
                    stateHolder = h0.q_2.F(null, h0.t0_2.i)
                    composer.d0(stateHolder)
                }
                composer.r(false)
                val pressState = stateHolder as h0.y0_2
                val currentState = h0.q_2.I(firstCapture as t_2, composer)
                composer.R(922652220)
                // The effect captures both pressState and interactionSource, so a change in either
                // rebuilds it.
                val changed = composer.f(pressState) or composer.f(interactionSource)
                var effectHolder = composer.H()
                if (changed || effectHolder === empty) {
                    effectHolder = r0_2(2, pressState, interactionSource)
                    composer.d0(effectHolder)
                }
                val effect = effectHolder as a5.l_2
                composer.r(false)
                h0.q_2.c(interactionSource, effect, composer)
                val source = secondCapture as t.l_2
                val result = i1.w_2.a(modifierCompanion, source, b0_2(coroutineScope, pressState, source, currentState, null, 1))
                composer.r(false)
                return result
            }
            1 -> {
                first as t0.l_2
                val composer = second as h0.o_2
                (third as Number).toInt()
                composer.R(759876635)
                val target = firstCapture as i_2
                composer.R(-1589795249)
                composer.R(-492369756)
                var targetHolder = composer.H()
                // offsetState is built from the first target it sees. Later targets reach it
                // through the p0_2 effect below.
                if (targetHolder === empty) {
                    targetHolder = h0.q_2.z(target)
                    composer.d0(targetHolder)
                }
                composer.r(false)
                val offsetState = targetHolder as h0.o2_2
                composer.R(-492369756)
                var animatableHolder = composer.H()
                // The animatable starts from the offset read at creation time and uses the fixed
                // threshold from c0.e0_2.c. It is never recreated afterwards.
                if (animatableHolder === empty) {
                    val packedOffset = (offsetState.getValue() as y0.c_2).a
                    val initialOffset = y0.c_2(packedOffset)
                    val converter = c0.e0_2.b
                    val packedThreshold = c0.e0_2.c
                    val threshold = y0.c_2(packedThreshold)
                    animatableHolder = q.c_2(initialOffset, converter, threshold, 8)
                    composer.d0(animatableHolder)
                }
                composer.r(false)
                val animatable = animatableHolder as q.c_2
                h0.q_2.d(p0_2(offsetState, animatable, null, 2), composer, unit)
                val animationState = animatable.c
                composer.r(false)
                val modifierFactory = secondCapture as a5.l_2
                composer.R(1227294510)
                // The value provider captures animationState, so it is rebuilt whenever
                // animationState changes.
                val stateChanged = composer.f(animationState)
                var providerHolder = composer.H()
                if (stateChanged || providerHolder === empty) {
                    providerHolder = c0.b0_2(animationState, 0)
                    composer.d0(providerHolder)
                }
                val valueProvider = providerHolder as a5.a_2
                composer.r(false)
                val result = modifierFactory.invoke(valueProvider) as t0.l_2
                composer.r(false)
                return result
            }
            2 -> {
                val style = first as v1.t_2
                val start = (second as Number).toInt()
                val end = (third as Number).toInt()
                val spannable = firstCapture as Spannable
                val resolverHolder = secondCapture as d2.c_2
                val fontFamily = style.f
                val styleWeight = style.c
                // A missing weight defaults to a2.k_2.g, a missing style to 0, and a missing
                // synthesis to 1 before the lookup.
                val fontWeight = if (styleWeight == null) a2.k_2.g else styleWeight
                val fontStyle = style.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = style.e
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 1
                val resolver = resolverHolder.f as d2.d_2
                val resolved = (resolver.e as a2.e_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // A result that is not an a2.r_2 is wrapped together with the previous resolver.j
                // and stored back as resolver.j, so each such lookup links to the one before it.
                if (resolved !is a2.r_2) {
                    val previous = resolver.j
                    val holder = g1_2(resolved, previous)
                    resolver.j = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.c as Typeface
                }
                // The span covers only start to end, so other text in the spannable keeps its own
                // typeface.
                spannable.setSpan(y1.b_2(typeface, 1), start, end, 33)
                return unit
            }
            3 -> {
                first as p.r_2
                val composer = second as h0.o_2
                (third as Number).toInt()
                val visibleState = firstCapture as h0.y0_2
                val model = secondCapture as DashboardViewModel
                // visibleState and the view model are passed into the content lambda that is built
                // here.
                a.a_2.b(null, null, 0L, p0.f_2.b(composer, 1967825164, c0.j0_2(8, visibleState, model)), composer, 3072, 7)
                return unit
            }
            4 -> {
                val paddingValues = first as u.k0_2
                val composer = second as h0.o_2
                val changedFlags = (third as Number).toInt()
                val center = t0.a_2.h
                // If bits 0xe of changedFlags are clear, 4 or 2 is ORed in, depending on
                // composer.f(paddingValues). For example, changedFlags 16 with f returning false
                // gives 18. Only 18, after masking with 0x5b, can take the composer.M() path, and
                // only when composer.z() is also true.
                val flags = if ((changedFlags and 0xe) == 0) changedFlags or (if (composer.f(paddingValues)) 4 else 2) else changedFlags
                if ((flags and 0x5b) == 18 && composer.z()) {
                    composer.M()
                } else {
                    val contentModifier = androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.c,
                        paddingValues)
                    val selectedTab = firstCapture as h0.y0_2
                    val insightsState = secondCapture as h0.o2_2
                    composer.R(-483455358)
                    val columnPolicy = u.q_2.a(u.i_2.c, t0.a_2.n, composer)
                    composer.R(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val nodeConstructor = n1.i_2.b
                    val columnContent = l1.s0_2.h(contentModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = n1.i_2.e
                    h0.q_2.M(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = n1.i_2.d
                    h0.q_2.M(setLocals, composer, columnLocals)
                    val setHash = n1.i_2.f
                    if (composer.O || composer.H() != columnHash) {
                        x0_2.t(columnHash, composer, columnHash, setHash)
                    }
                    x0_2.v(composer, columnContent, composer, 0, 2058660585)
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val spacing16 = 16f
                    val paddedRow = androidx.compose.foundation.layout.a_2.g(fullWidth, spacing16, 8f)
                    val spacing12 = 12f
                    val clippedRow = o4.c0_2.m(paddedRow, z.e_2.a(spacing12))
                    val rowBackground = z0.s_2.b((composer.k(f0.v_2.a) as f0.t_2).r, 0.3f, 14)
                    val rectangleShape = z0.e0_2.a
                    val rowWithBackground = androidx.compose.foundation.a_2.b(clippedRow, rowBackground, rectangleShape)
                    val borderWidth = 1f
                    val rowModifier = o4.c0_2.l(rowWithBackground, borderWidth, z0.s_2.b(z0.s_2.e, 0.05f, 14), z.e_2.a(spacing12))
                    composer.R(693286680)
                    val rowPolicy = u.r0_2.a(u.i_2.a, t0.a_2.k, composer)
                    composer.R(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowContent = l1.s0_2.h(rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(setMeasurePolicy, composer, rowPolicy)
                    h0.q_2.M(setLocals, composer, rowLocals)
                    if (composer.O || composer.H() != rowHash) {
                        x0_2.t(rowHash, composer, rowHash, setHash)
                    }
                    x0_2.v(composer, rowContent, composer, 0, 2058660585)
                    composer.R(699283926)
                    // The position in this list is the tab index that selectedTab holds: 0 for
                    // INSIGHTS, 1 for TUNER and 2 for STRESS TEST. The body switch below relies on
                    // the same numbering.
                    val iterator = o4.q_2.K("INSIGHTS", "TUNER", "STRESS TEST").iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        if (index < 0) {
                            o4.q_2.P()
                            throw NullPointerException()
                        }
                        val label = item as String
                        val selected = (selectedTab.getValue() as Number).toInt() == index
                        if (!(1.0f > 0.0)) {
                            val message = "invalid weight " + 1.0f + "; must be greater than zero"
                            throw IllegalArgumentException(message)
                        }
                        // The weight resolves to 1.0, which is positive and below Float.MAX_VALUE,
                        // so each of the three tabs gets an equal share of the row width.
                        var weight = Float.MAX_VALUE
                        if (!(1.0f > Float.MAX_VALUE)) {
                            weight = 1.0f
                        }
                        val weightElement = LayoutWeightElement(weight)
                        val tabRadius = 10f
                        val clippedTab = o4.c0_2.m(weightElement, z.e_2.a(tabRadius))
                        // A selected tab gets a 0.25-alpha fill and a 0.5-alpha border of width 1.
                        // An unselected tab gets z0.s_2.h for both and a border width of 0.
                        val tabBackground = if (selected) {
                            z0.s_2.b(l4.a_2.x, 0.25f, 14)
                        } else {
                            z0.s_2.h
                        }
                        val tabWithBackground = androidx.compose.foundation.a_2.b(clippedTab, tabBackground, rectangleShape)
                        val tabBorderWidth = if (selected) borderWidth else 0f
                        val tabBorderColor = if (selected) {
                            z0.s_2.b(l4.a_2.x, 0.5f, 14)
                        } else {
                            z0.s_2.h
                        }
                        val borderedTab = o4.c0_2.l(tabWithBackground, tabBorderWidth, tabBorderColor, z.e_2.a(tabRadius))
                        composer.R(1053004402)
                        // The click holder captures index, so it is rebuilt when the index in this
                        // slot changes. Otherwise the same holder is reused across passes.
                        val indexChanged = composer.d(index)
                        var clickHolder = composer.H()
                        if (indexChanged || clickHolder === empty) {
                            clickHolder = c0.s_2(index, selectedTab)
                            composer.d0(clickHolder)
                        }
                        val onClick = clickHolder as a5.a_2
                        composer.r(false)
                        val tabModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.e(borderedTab,
                            onClick), 0f, spacing12, 1)
                        composer.R(733328855)
                        val tabPolicy = u.n_2.c(center, false, composer)
                        composer.R(-1323940314)
                        val tabHash = composer.P
                        val tabLocals = composer.n()
                        val tabConstructor = n1.i_2.b
                        val tabContent = l1.s0_2.h(tabModifier)
                        composer.U()
                        if (composer.O) {
                            composer.m(tabConstructor)
                        } else {
                            composer.g0()
                        }
                        h0.q_2.M(n1.i_2.e, composer, tabPolicy)
                        h0.q_2.M(n1.i_2.d, composer, tabLocals)
                        val setTabHash = n1.i_2.f
                        if (composer.O || composer.H() != tabHash) {
                            x0_2.t(tabHash, composer, tabHash, setTabHash)
                        }
                        x0_2.v(composer, tabContent, composer, 0, 2058660585)
                        val textStyle = (composer.k(m3_2.a) as l3_2).n
                        val boldWeight = a2.k_2.j
                        j3_2.b(label, null, if (selected) z0.s_2.e else l4.a_2.l, 0L, boldWeight, a2.p_2.c, 0L, null, 0L, 0, false, 0,
                            0, textStyle, composer, 196608, 0, 65434)
                        x0_2.w(composer, false, true, false, false)
                        index = nextIndex
                    }
                    val tabState: h0.o2_2 = selectedTab
                    x0_2.w(composer, false, false, true, false)
                    composer.r(false)
                    o4.c0_2.h(composer, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 4f))
                    val bodyModifier = u.r_2.a(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f))
                    composer.R(733328855)
                    val bodyPolicy = u.n_2.c(t0.a_2.c, false, composer)
                    composer.R(-1323940314)
                    val bodyHash = composer.P
                    val bodyLocals = composer.n()
                    val bodyConstructor = n1.i_2.b
                    val bodyContent = l1.s0_2.h(bodyModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(bodyConstructor)
                    } else {
                        composer.g0()
                    }
                    h0.q_2.M(n1.i_2.e, composer, bodyPolicy)
                    h0.q_2.M(n1.i_2.d, composer, bodyLocals)
                    val setBodyHash = n1.i_2.f
                    if (composer.O || composer.H() != bodyHash) {
                        x0_2.t(bodyHash, composer, bodyHash, setBodyHash)
                    }
                    x0_2.v(composer, bodyContent, composer, 0, 2058660585)
                    // Any tab value outside 0 to 2 draws an empty body. Every branch still makes
                    // one R call and one matching r(false) call.
                    val currentTab = (tabState.getValue() as Number).toInt()
                    if (currentTab != 0) {
                        if (currentTab != 1) {
                            if (currentTab != 2) {
                                composer.R(-170874966)
                                composer.r(false)
                            } else {
                                composer.R(-170875056)
                                a.a_2.d(null, composer, 0)
                                composer.r(false)
                            }
                        } else {
                            composer.R(-170875155)
                            j4.p_2.b(0, composer)
                            composer.r(false)
                        }
                    } else {
                        composer.R(-170877023)
                        val uiState = insightsState.getValue() as j4.s_2
                        // INSIGHTS draws f0.v1_2.b centered while uiState is j4.q_2, and draws the
                        // list only for j4.r_2. Any other state draws nothing.
                        if (uiState is j4.q_2) {
                            composer.R(-170876910)
                            f0.v1_2.b(androidx.compose.foundation.layout.b_2.a.a(center), l4.a_2.x, 0f, 0L, 0, composer, 48,
                                28)
                            composer.r(false)
                        } else if (uiState is j4.r_2) {
                            composer.R(-170876589)
                            // The same 16f is used for the list padding on all four sides and for
                            // the gap between items.
                            val listPadding = u.l0_2(spacing16, spacing16, spacing16, spacing16)
                            val itemSpacing = u.f_2(spacing16)
                            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                            composer.R(-170876277)
                            // The list content captures uiState, so it is rebuilt whenever the
                            // state object changes.
                            val stateChanged = composer.f(uiState)
                            var contentHolder = composer.H()
                            if (stateChanged || contentHolder === empty) {
                                contentHolder = u1_2(uiState, 15)
                                composer.d0(contentHolder)
                            }
                            val listContent = contentHolder as a5.l_2
                            composer.r(false)
                            o4.c0_2.a(24966, 234, listContent, composer, null, null, fillMaxSize, itemSpacing, listPadding, null, false)
                            composer.r(false)
                        } else {
                            composer.R(-170875203)
                            composer.r(false)
                        }
                        composer.r(false)
                    }
                    x0_2.w(composer, false, true, false, false)
                    x0_2.w(composer, false, true, false, false)
                }
                return unit
            }
            5 -> {
                val scope = first as l1.h0_2
                val placeable = (second as l1.e0_2).b((third as h2.a_2).a)
                val size: Long
                // When scope.s() is true and the firstCapture predicate rejects the transition's
                // current value, the measured size is replaced by 0, which lays this node out as 0
                // by 0 while the placeable is still placed.
                if (scope.s() && !((firstCapture as a5.l_2).invoke((secondCapture as q.z0_2).c.getValue()) as Boolean)) {
                    size = 0L
                } else {
                    size = c5.a_2.d(placeable.c, placeable.f)
                }
                // Width sits in the high 32 bits and height in the low 32 bits; for example, a
                // packed 0x0000006400000032 gives width 100 and height 50.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                val placement = m2_2(placeable, 4)
                return scope.k0(width, height, o4.y_2.c, placement)
            }
            else -> {
                first as t0.l_2
                val composer = second as h0.o_2
                (third as Number).toInt()
                composer.R(-353972293)
                val indication = firstCapture as r.n0_2?
                val instance = (indication ?: r.w_2.c).a(secondCapture as t.k_2, composer)
                composer.R(1157296644)
                // The element is rebuilt only when the resolved instance changes.
                val changed = composer.f(instance)
                var elementHolder = composer.H()
                if (changed || elementHolder === empty) {
                    elementHolder = r.q0_2(instance)
                    composer.d0(elementHolder)
                }
                composer.r(false)
                val element = elementHolder as r.q0_2
                composer.r(false)
                return element
            }
        }
    }
}
