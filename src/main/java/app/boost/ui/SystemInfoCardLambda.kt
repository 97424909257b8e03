package app.boost.ui

import app.overlay.x0_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.ui.charts.UsageLineChart
import app.ui.theme.AppColors
import app.ui.widgets.UsageProgressBar
import com.cyravia.app.data.model.SystemInfo
import app.ui.anim.j3_2
import app.ui.anim.l3_2
import app.ui.anim.m3_2
import h0.j1_2
import h0.p2_2
import h0.x1_2
import kotlin.jvm.internal.Lambda
import l1.f0_2
import l1.s0_2
import o4.c0_2
import u.r0_2

/**
 * variant picks the card: 0 is memory, 1 is processor, and any other value is storage. Each card
 * reads owner.info again every time its body runs.
 */
class SystemInfoCardLambda(
    @JvmField val owner: SystemSnapshot,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), Function2<h0.o_2, Int, Unit> {

    override fun invoke(composer: h0.o_2, changed: Int) {
        when (variant) {
            0 -> {
                memoryCard(composer, changed)
            }

            1 -> {
                processorCard(composer, changed)
            }

            else -> {
                storageCard(composer, changed)
            }
        }
    }

    private fun memoryCard(composer: h0.o_2, changed: Int) {
        // Same 0xb test as the other lambdas: the first branch is taken only when the masked value
        // is 2 and composer.z() returns true.
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.M()
        } else {
            val padding = 24f
            val modifier = t0.i_2.c
            val paddedModifier = a_2.f(modifier, padding)
            val horizontalAlignment = t0.a_2.o
            // Column layout
            composer.R(-483455358)
            val measurePolicy: f0_2 = u.q_2.a(u.i_2.c, horizontalAlignment, composer)
            composer.R(-1323940314)
            val keyHash = composer.P
            val localMap: j1_2 = composer.n()
            val factory = n1.i_2.b
            val content = s0_2.h(paddedModifier)
            composer.U()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.g0()
            }
            h0.q_2.M(n1.i_2.e, composer, measurePolicy)
            h0.q_2.M(n1.i_2.d, composer, localMap)
            val setKeyHash = n1.i_2.f
            if (composer.O || composer.H() != keyHash) {
                x0_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            x0_2.u(0, content, x1_2(composer), composer, 2058660585)

            // RAM Usage Header
            val titleStyle = (composer.k(m3_2.a) as l3_2).h
            j3_2.b("System Memory", null, (composer.k(f0.v_2.a) as f0.t_2).s, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, titleStyle, composer, 6, 0, 65530)

            c0_2.h(composer, c_2.d(modifier, 16f))

            // RAM progress bar
            val info: SystemInfo = owner.info
            val usedPercentage = info.ramInfo.usedPercentage
            val usedRamBytes = info.ramInfo.usedRamBytes
            val kb = 1024L
            // Dividing by 1024 twice gives whole mebibytes, truncated. For example, 3,221,225,472
            // used of 8,589,934,592 total shows "3072 MB / 8192 MB", and anything under 1,048,576
            // bytes shows 0.
            val s0 = "${usedRamBytes / kb / kb} MB / ${info.ramInfo.totalRamBytes / kb / kb} MB"
            val barModifier = c_2.c(modifier, 0.6f)
            // arrayOfNulls makes a two-slot array. Both slots are filled, start colour first,
            // before o4.q_2.K reads it.
            val gradientColors = arrayOfNulls<z0.s_2>(2)
            val startColor = AppColors.accentStart
            gradientColors[0] = z0.s_2(startColor)
            val endColor = AppColors.accentEnd
            gradientColors[1] = z0.s_2(endColor)
            UsageProgressBar(usedPercentage, s0, barModifier, o4.q_2.K(gradientColors), composer, 3456)
            x0_2.w(composer, false, true, false, false)
        }
    }

    private fun processorCard(composer: h0.o_2, changed: Int) {
        // Passed as the changed argument to every x0_2.v call in this card.
        val noChanges = 0
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.M()
        } else {
            val padding = 24f
            val modifier = t0.i_2.c
            val paddedModifier = a_2.f(modifier, padding)
            val info: SystemInfo = owner.info
            // Column layout
            composer.R(-483455358)
            val columnPolicy: f0_2 = u.q_2.a(u.i_2.c, t0.a_2.n, composer)
            composer.R(-1323940314)
            val columnHash = composer.P
            val columnLocals: j1_2 = composer.n()
            val factory = n1.i_2.b
            val columnContent = s0_2.h(paddedModifier)
            composer.U()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.g0()
            }
            // factory and these three n1.i_2 values are reused for the column, the row and the
            // box. All three nodes therefore share the same setters.
            val setMeasurePolicy = n1.i_2.e
            h0.q_2.M(setMeasurePolicy, composer, columnPolicy)
            val setLocals = n1.i_2.d
            h0.q_2.M(setLocals, composer, columnLocals)
            val setKeyHash = n1.i_2.f
            if (composer.O || composer.H() != columnHash) {
                x0_2.t(columnHash, composer, columnHash, setKeyHash)
            }
            x0_2.v(composer, columnContent, composer, noChanges, 2058660585)

            // CPU Usage Header: title and current usage in a row
            val rowModifier = c_2.c(modifier, 1.0f)
            val arrangement = u.i_2.f
            val verticalAlignment = t0.a_2.l
            composer.R(693286680)
            val rowPolicy: f0_2 = r0_2.a(arrangement, verticalAlignment, composer)
            composer.R(-1323940314)
            val rowHash = composer.P
            val rowLocals: j1_2 = composer.n()
            val rowContent = s0_2.h(rowModifier)
            composer.U()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.g0()
            }
            h0.q_2.M(setMeasurePolicy, composer, rowPolicy)
            h0.q_2.M(setLocals, composer, rowLocals)
            if (composer.O || composer.H() != rowHash) {
                x0_2.t(rowHash, composer, rowHash, setKeyHash)
            }
            x0_2.v(composer, rowContent, composer, noChanges, 2058660585)
            val typography: p2_2 = m3_2.a
            val titleStyle = (composer.k(typography) as l3_2).h
            j3_2.b("Processor Usage", null, (composer.k(f0.v_2.a) as f0.t_2).q, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, titleStyle, composer, 6, 0, 65530)
            // toInt() drops the fraction, so 37.9 shows as "37%".
            val s0 = info.cpuInfo.overallUsagePercentage.toInt().toString() + "%"
            val valueStyle = (composer.k(typography) as l3_2).g
            val fontWeight = a2.k_2.j
            j3_2.b(s0, null, AppColors.accentEnd, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, valueStyle,
                composer, 196992, 0, 65498)
            x0_2.w(composer, false, true, false, false)

            c0_2.h(composer, c_2.d(modifier, 16f))

            // CPU Line Chart inside a box
            val chartModifier = c_2.d(c_2.c(modifier, 1.0f), 120f)
            composer.R(733328855)
            val boxPolicy: f0_2 = u.n_2.c(t0.a_2.c, false, composer)
            composer.R(-1323940314)
            val boxHash = composer.P
            val boxLocals: j1_2 = composer.n()
            val boxContent = s0_2.h(chartModifier)
            composer.U()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.g0()
            }
            h0.q_2.M(setMeasurePolicy, composer, boxPolicy)
            h0.q_2.M(setLocals, composer, boxLocals)
            if (composer.O || composer.H() != boxHash) {
                x0_2.t(boxHash, composer, boxHash, setKeyHash)
            }
            x0_2.v(composer, boxContent, composer, noChanges, 2058660585)
            UsageLineChart(info.cpuInfo.usageHistory, composer, 8)
            composer.r(false)
            composer.r(true)
            x0_2.w(composer, false, false, false, true)
            composer.r(false)
            composer.r(false)
        }
    }

    private fun storageCard(composer: h0.o_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.M()
        } else {
            val padding = 24f
            val modifier = t0.i_2.c
            val paddedModifier = a_2.f(modifier, padding)
            // Column layout
            composer.R(-483455358)
            val measurePolicy: f0_2 = u.q_2.a(u.i_2.c, t0.a_2.n, composer)
            composer.R(-1323940314)
            val keyHash = composer.P
            val localMap: j1_2 = composer.n()
            val factory = n1.i_2.b
            val content = s0_2.h(paddedModifier)
            composer.U()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.g0()
            }
            h0.q_2.M(n1.i_2.e, composer, measurePolicy)
            h0.q_2.M(n1.i_2.d, composer, localMap)
            val setKeyHash = n1.i_2.f
            if (composer.O || composer.H() != keyHash) {
                x0_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            x0_2.u(0, content, x1_2(composer), composer, 2058660585)

            // Storage Usage Header
            val typography: p2_2 = m3_2.a
            val titleStyle = (composer.k(typography) as l3_2).h
            val colorScheme: p2_2 = f0.v_2.a
            j3_2.b("Internal Storage", null, (composer.k(colorScheme) as f0.t_2).q, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, titleStyle, composer, 6, 0, 65530)

            // Both c0_2.h calls around the storage bar use this value, so changing it moves both
            // gaps.
            val spacing = 16f
            c0_2.h(composer, c_2.d(modifier, spacing))

            // Storage bar
            val info: SystemInfo = owner.info
            // Gets only totalBytes and appBytes. freeBytes is read separately for the caption
            // below.
            g1.c_2.l(info.storageInfo.totalBytes, info.storageInfo.appBytes, null, composer, 0)

            c0_2.h(composer, c_2.d(modifier, spacing))

            val freeBytes = info.storageInfo.freeBytes
            val kb = 1024L
            // Dividing by 1024 three times gives whole gibibytes, truncated. For example,
            // 12,884,901,888 free bytes shows "12 GB Free", while 1,073,741,823 shows "0 GB Free".
            val s0 = "${freeBytes / kb / kb / kb} GB Free"
            val captionStyle = (composer.k(typography) as l3_2).k
            j3_2.b(s0, null, (composer.k(colorScheme) as f0.t_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                captionStyle, composer, 0, 0, 65530)
            x0_2.w(composer, false, true, false, false)
        }
    }
}
