/*
 * Draws one of ten small pieces of an optimizer screen, chosen by the index each instance holds:
 * icon-and-label contents for two buttons, two 80 dp spacers, two section headers and four setting
 * recommendation cards. The companion keeps one shared instance per index 0 to 9, plus two icon
 * fields that start null. Index 1 and index 8 build their vector icons on first draw and store
 * them in those fields, so every later draw by any instance reuses them. The caller must pass a
 * RowScope for indices 0 and 1 and a LazyItemScope for every other index.
 */
package app.insights.calibration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.AppScreens
import theme.Palette
import tuner.tunerRecommendationCard

/**
 * The arity argument is not stored; only index is kept, and it alone picks the branch in invoke.
 * Because the class is a composable one-argument function, an instance can be passed wherever
 * scoped content is expected.
 */
class OptimizerItemLambda(arity: Int, val index: Int) : @Composable (Any?) -> Unit {

    companion object {
        /**
         * Index 0 is the start button content and expects a RowScope.
         */
        @JvmField
        val startStressButton = OptimizerItemLambda(3, 0)
        /**
         * Index 1 is the recalibrate button content and also expects a RowScope.
         */
        @JvmField
        val recalibrateButton = OptimizerItemLambda(3, 1)
        /**
         * Indices 2 and 4 draw the same 80 dp vertical spacer.
         */
        @JvmField
        val spacerItem = OptimizerItemLambda(3, 2)
        @JvmField
        val clusterHeader = OptimizerItemLambda(3, 3)
        @JvmField
        val secondSpacerItem = OptimizerItemLambda(3, 4)
        @JvmField
        val settingsHeader = OptimizerItemLambda(3, 5)
        @JvmField
        val graphicsTipCard = OptimizerItemLambda(3, 6)
        @JvmField
        val filtersTipCard = OptimizerItemLambda(3, 7)
        @JvmField
        val audioTipCard = OptimizerItemLambda(3, 8)
        @JvmField
        val coolingTipCard = OptimizerItemLambda(3, 9)

        /**
         * Starts null and is filled the first time index 1 draws; it lives in the companion, so it
         * is shared by every instance.
         */
        @JvmField
        var refreshIcon: ImageVector? = null
        /**
         * Filled in the same way by the first draw of index 8.
         */
        @JvmField
        var volumeUpIcon: ImageVector? = null
    }

    /**
     * Each branch casts scope to the type it expects. A mismatched argument throws
     * ClassCastException before anything is drawn.
     */
    @Composable
    override fun invoke(scope: Any?) {
        // Modifier here is the empty modifier; each spacer chains only a width or a height onto
        // it.
        val emptyModifier = Modifier
        // Indices 0 to 8 have their own branches; index 9 and any value outside 0 to 9 fall
        // through to the cooling card.
        when (index) {
            0 -> {
                val rowScope = scope as RowScope
                // One tint value is shared by icon and label so the whole button content is white.
                val tint = Color.White
                // A null content description marks the icon as decorative, so accessibility
                // services read only the label text.
                Icon(Icons.Rounded.PlayArrow, null, tint = tint)
                // Puts an 8 dp gap between icon and label; the recalibrate branch uses the same
                // gap.
                Spacer(emptyModifier.width(8.dp))
                Text("START STRESS TEST", color = tint, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            1 -> {
                val rowScope = scope as RowScope
                // The refresh icon is built once and stored in refreshIcon. Later calls
                // reuse it, so path edits take effect only when the cache is empty.
                var refreshIcon = OptimizerItemLambda.refreshIcon
                // Trace: on the first draw the field is null, so the path is built and stored; on
                // the second draw the field is non-null and this block is skipped.
                if (refreshIcon == null) {
                    // Coordinates are in materialIcon's 24 by 24 viewport; relative commands
                    // offset from the current pen point, absolute ones use the grid directly.
                    refreshIcon = materialIcon(name = "Rounded.Refresh") {
                        materialPath {
                            moveTo(17.65f, 6.35f)
                            curveToRelative(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
                            curveToRelative(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
                            curveTo(3.52f, 15.91f, 7.27f, 20f, 12f, 20f)
                            curveToRelative(3.19f, 0f, 5.93f, -1.87f, 7.21f, -4.56f)
                            curveToRelative(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
                            curveToRelative(-0.37f, 0f, -0.72f, 0.2f, -0.88f, 0.53f)
                            curveToRelative(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
                            curveToRelative(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
                            curveTo(5.31f, 9.44f, 8.26f, 6f, 12f, 6f)
                            curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                            lineToRelative(-1.51f, 1.51f)
                            curveToRelative(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                            horizontalLineTo(19f)
                            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                            verticalLineTo(6.41f)
                            curveToRelative(0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                            lineToRelative(-0.64f, 0.65f)
                            close()
                        }
                    }
                    // Writing the vector back is what lets the next draw skip the build.
                    OptimizerItemLambda.refreshIcon = refreshIcon
                }
                val tint = Color.White
                // Draws whichever vector was found in the cache or just built.
                Icon(refreshIcon, null, tint = tint)
                Spacer(emptyModifier.width(8.dp))
                // This label sets no font size where the start label passes 16 sp.
                Text("RECALIBRATE", color = tint, fontWeight = FontWeight.Bold)
            }
            2 -> {
                val itemScope = scope as LazyItemScope
                // 80 dp of empty height, identical to the index 4 spacer.
                Spacer(emptyModifier.height(80.dp))
            }
            3 -> {
                val itemScope = scope as LazyItemScope
                // The explicit color and monospace family override the matching values in
                // titleSmall; the 8 dp bottom padding separates the header from whatever follows
                // it.
                Text("Resource Contention Clusters", Modifier.padding(bottom = 8.dp), color = Palette.secondaryText, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleSmall)
            }
            4 -> {
                val itemScope = scope as LazyItemScope
                Spacer(emptyModifier.height(80.dp))
            }
            5 -> {
                val itemScope = scope as LazyItemScope
                // The Column stacks the title and its description, with 8 dp of padding below the
                // pair.
                Column(emptyModifier.padding(bottom = 8.dp)) {
                    // Typography is read once and shared by both texts.
                    val typography = MaterialTheme.typography
                    Text("PUBG MOBILE SETTINGS OPTIMIZER", color = Color.White, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, style = typography.titleMedium)
                    // Leaves 4 dp between the title and the description.
                    Spacer(emptyModifier.height(4.dp))
                    // The 16 sp line height replaces the one from bodySmall so the wrapped
                    // description keeps fixed line spacing.
                    Text("Configure these in-game settings to prevent kernel thermal throttling and unlock 100% hardware efficiency.", color = Palette.secondaryText, lineHeight = 16.sp, style = typography.bodySmall)
                }
            }
            6 -> {
                val itemScope = scope as LazyItemScope
                // Passes a title, an icon, an accent color, the list of setting lines and two
                // strings of text to the shared card composable.
                tunerRecommendationCard("Graphics & Frame Rate", Icons.Rounded.Settings, graphicsAccent, listOf("Graphics: SMOOTH", "FPS: EXTREME / 90 FPS", "Style: COLORFUL"), "Balanced or HD qualities force complex shadows and textures. Smooth graphics drop GPU temperatures by up to 5°C, preventing thermal clock scaling.", "SMOOTH + 90 FPS is the golden standard for professional esports.")
            }
            7 -> {
                val itemScope = scope as LazyItemScope
                // This card is the only one that takes its icon from AppScreens rather than from
                // the Icons set or a cached vector.
                tunerRecommendationCard("Advanced Rendering Filters", AppScreens.getBoltIcon(), filtersAccent, listOf("Anti-Aliasing: CLOSE / OFF", "Shadows: DISABLE / OFF"), "Anti-Aliasing processes pixel borders 4 times to reduce jaggedness, consuming massive GPU fillrate and causing heat spikes. Shadows add constant CPU load.", "Disable AA and Shadows to save 20% system capacity immediately.")
            }
            8 -> {
                val itemScope = scope as LazyItemScope
                // This uses the same build-once caching as the refresh icon, stored in
                // volumeUpIcon.
                var volumeIcon = OptimizerItemLambda.volumeUpIcon
                // Same build-once check as the refresh icon: built only while the field is null.
                if (volumeIcon == null) {
                    // The path holds three subpaths, each opened by a moveTo and ended by close.
                    volumeIcon = materialIcon(name = "Rounded.VolumeUp") {
                        materialPath {
                            moveTo(3f, 10f)
                            verticalLineToRelative(4f)
                            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                            horizontalLineToRelative(3f)
                            lineToRelative(3.29f, 3.29f)
                            curveToRelative(0.63f, 0.63f, 1.71f, 0.18f, 1.71f, -0.71f)
                            lineTo(12f, 6.41f)
                            curveToRelative(0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                            lineTo(7f, 9f)
                            lineTo(4f, 9f)
                            curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                            close()
                            moveTo(16.5f, 12f)
                            curveToRelative(0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
                            verticalLineToRelative(8.05f)
                            curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
                            close()
                            moveTo(14f, 4.45f)
                            verticalLineToRelative(0.2f)
                            curveToRelative(0f, 0.38f, 0.25f, 0.71f, 0.6f, 0.85f)
                            curveTo(17.18f, 6.53f, 19f, 9.06f, 19f, 12f)
                            // The reflective curve mirrors the previous control point, so the two
                            // arcs join smoothly without a second control point.
                            reflectiveCurveToRelative(-1.82f, 5.47f, -4.4f, 6.5f)
                            curveToRelative(-0.36f, 0.14f, -0.6f, 0.47f, -0.6f, 0.85f)
                            verticalLineToRelative(0.2f)
                            curveToRelative(0f, 0.63f, 0.63f, 1.07f, 1.21f, 0.85f)
                            curveTo(18.6f, 19.11f, 21f, 15.84f, 21f, 12f)
                            reflectiveCurveToRelative(-2.4f, -7.11f, -5.79f, -8.4f)
                            curveToRelative(-0.58f, -0.23f, -1.21f, 0.22f, -1.21f, 0.85f)
                            close()
                        }
                    }
                    // Storing the vector here makes later draws by any instance reuse it.
                    OptimizerItemLambda.volumeUpIcon = volumeIcon
                }

                // The accent is read from Palette, while the other cards use unqualified accent
                // values.
                tunerRecommendationCard("Audio SFX & UI Control", volumeIcon, Palette.audioAccent, listOf("SFX Quality: HIGH (Not Ultra)", "Auto-Adjust Graphics: DISABLE"), "Ultra sound uses resource-heavy DSP mixing algorithms requiring continuous CPU decoding. Auto-Adjust graphics forces constant resolution sweeps, triggering stutters.", "Keep Audio on High and lock graphics to disable resolution sweeps.")
            }
            else -> {
                // Reached by coolingTipCard with index 9, and by any other index outside 0 to 8.
                val itemScope = scope as LazyItemScope
                // Three setting lines are passed here, where the filters and audio cards pass two.
                tunerRecommendationCard("Physical Cooling & Chassis", Icons.Rounded.Warning, coolingAccent, listOf("Screen Brightness: 50% - 60%", "Case Profile: REMOVE CASE", "Power: DO NOT CHARGE"), "Fast-charging triggers internal chemical battery heat. Thick leather or silicon cases lock this heat inside. Dimming your display panel cools down the chassis.", "Remove your case, reduce brightness, and never play while fast-charging.")
            }
        }
    }
}
