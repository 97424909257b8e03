/*
 * Defines the TUNER sub-tab and the lambdas it is built from. telemetryContent lays out a
 * full-size lazy column whose content is LazyColumnConfigurer.DEFAULT. LazyColumnKeys holds six
 * item lambdas that each forward to one OptimizerItemLambda function, in list order.
 * BaselineButtons does the same for the STRESS TEST button labels. Each lambda is held in a val,
 * so one instance is reused on every recomposition. The three accent vals name fixed theme colours
 * for the tip cards.
 */
package app.insights.calibration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Accent of the Graphics & Frame Rate tip card. */
val graphicsAccent = AppColors.Primary

/** Accent of the Advanced Rendering Filters tip card. */
val filtersAccent = AppColors.CpuAccent

/** Accent of the Physical Cooling & Chassis tip card. */
val coolingAccent = AppColors.GradeHigh

/** The TUNER sub-tab: the PUBG settings header and its four tip cards. */
@Composable
fun telemetryContent() {
    // The 16 dp padding and 16 dp spacing set the gaps around and between the header and the tip
    // cards.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = LazyColumnConfigurer.DEFAULT,
    )
}

/** The labels of the STRESS TEST buttons. */
object BaselineButtons {
    val StartLabel: @Composable RowScope.() -> Unit = { OptimizerItemLambda.startStressButton(this) }
    val RecalibrateLabel: @Composable RowScope.() -> Unit = { OptimizerItemLambda.recalibrateButton(this) }
}

/** The TUNER list's items, in list order. */
object LazyColumnKeys {
    val firstItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.settingsHeader(this) }
    val secondItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.graphicsTipCard(this) }
    val thirdItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.filtersTipCard(this) }
    val fourthItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.audioTipCard(this) }
    val fifthItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.coolingTipCard(this) }
    /**
     * The list ends with a spacer after the four tip cards.
     */
    val sixthItem: @Composable LazyItemScope.() -> Unit = { OptimizerItemLambda.secondSpacerItem(this) }
}
