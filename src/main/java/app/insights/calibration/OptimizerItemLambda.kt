package app.insights.calibration

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import cache.VolumeIconCache
import app.overlay.ComposeLayoutHelper
import foundation.ButtonRowScope
import foundation.ColumnPolicy
import app.ui.anim.ScaffoldKt
import glyphs.IconCache
import graphics.ColorValues
import graphics.SolidFill
import kotlin.jvm.internal.Lambda
import layout.ModifierMaterializer
import lazy.ItemScope
import app.ui.anim.ButtonKt
import app.ui.anim.LocalTypography
import app.ui.anim.SwitchDefaults
import material.TypeStyles
import node.LayoutModifierKt
import runtime.ComposeOps
import h0.SkippableUpdater
import runtime.UiComposer
import shared.CloseUtils
import shared.ListHelpers
import symbols.BoltIcon
import text.FontStyles
import text.FontWeights
import theme.Palette
import ui.ComposableIcons
import ui.ModifierRoot
import units.CollectionsIndexing
import vector.PathBuilder
import vector.VectorBuilder
import vector.VectorDefaults

/**
 * A single class serves ten composable bodies, and index selects which one runs. The companion
 * instances fix index 0 to 9, and any index other than 0 to 8 draws the cooling card.
 */
class OptimizerItemLambda(arity: Int, val index: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        @JvmField
        val startStressButton = OptimizerItemLambda(3, 0)
        @JvmField
        val recalibrateButton = OptimizerItemLambda(3, 1)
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
    }

    /**
     * Each branch casts scope, composerScope and changedFlags to the types it expects. A
     * mismatched argument throws ClassCastException before anything is drawn.
     */
    override fun invoke(scope: Any?, composerScope: Any?, changedFlags: Any?): Any? {
        val emptyModifier = ModifierRoot.empty
        when (index) {
            0 -> {
                val rowScope = scope as ButtonRowScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer allows
                // skipping. For example, flags of 16 can skip, while 17 always redraws.
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon, an 8-wide spacer and label are emitted in that order, and the tint is
                    // shared by icon and text.
                    val icon = IconCache.startIcon()
                    val tint = ColorValues.contentColor
                    ButtonKt.icon(icon, null, null, tint, composer, 3120, 4)
                    CloseUtils.spacer(composer, SizeKt.width(emptyModifier, 8f))
                    val weight = FontWeights.strong
                    SwitchDefaults.text("START STRESS TEST", null, tint, CollectionsIndexing.sp(16), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
                }
            }
            1 -> {
                val rowScope = scope as ButtonRowScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The refresh icon is built once and stored in IconCache.refresh. Later calls
                    // reuse it, so path edits take effect only when the cache is empty.
                    var refreshIcon = IconCache.refresh
                    if (refreshIcon == null) {
                        val builder = VectorBuilder("Rounded.Refresh")
                        val initialValue = VectorDefaults.initialValue
                        val fill = SolidFill(ColorValues.fillColor)
                        val path = PathBuilder(0, false)
                        path.moveTo(17.65f, 6.35f)
                        path.curveToRelative(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
                        path.curveToRelative(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
                        path.curveTo(3.52f, 15.91f, 7.27f, 20f, 12f, 20f)
                        path.curveToRelative(3.19f, 0f, 5.93f, -1.87f, 7.21f, -4.56f)
                        path.curveToRelative(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
                        path.curveToRelative(-0.37f, 0f, -0.72f, 0.2f, -0.88f, 0.53f)
                        path.curveToRelative(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
                        path.curveToRelative(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
                        path.curveTo(5.31f, 9.44f, 8.26f, 6f, 12f, 6f)
                        path.curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                        path.lineToRelative(-1.51f, 1.51f)
                        path.curveToRelative(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                        path.horizontalLineTo(19f)
                        path.curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                        path.verticalLineTo(6.41f)
                        path.curveToRelative(0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                        path.lineToRelative(-0.64f, 0.65f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        refreshIcon = builder.build()
                        IconCache.refresh = refreshIcon
                    }
                    val tint = ColorValues.contentColor
                    ButtonKt.icon(refreshIcon, null, null, tint, composer, 3120, 4)
                    CloseUtils.spacer(composer, SizeKt.width(emptyModifier, 8f))
                    // This label passes 0L as its size where the start label passes 16 sp.
                    SwitchDefaults.text("RECALIBRATE", null, tint, 0L, FontWeights.strong, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
                }
            }
            2 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 2 and 4 emit the same fixed 80-high gap.
                    CloseUtils.spacer(composer, SizeKt.height(emptyModifier, 80f))
                }
            }
            3 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val style = (composer.consume(LocalTypography.key) as TypeStyles).sectionStyle
                    val color = Palette.secondaryText
                    // Only the bottom padding of 8 is set here.
                    SwitchDefaults.text("Resource Contention Clusters", PaddingKt.padding(ModifierRoot.empty, 0f, 0f, 0f, 8f, 7), color, 0L, null, FontStyles.accent, 0L, null, 0L, 0, false, 0, 0, style, composer, 438, 0, 65464)
                }
            }
            4 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    CloseUtils.spacer(composer, SizeKt.height(emptyModifier, 80f))
                }
            }
            5 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val bottomPadding = 8f
                    val modifier = PaddingKt.padding(emptyModifier, 0f, 0f, 0f, bottomPadding, 7)
                    // This opens groups and a layout node by hand. Nothing in this branch closes
                    // them before endColumn, so the header texts become children of this column,
                    // and the open and close calls must stay paired and in order.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicy.measurePolicy(ScaffoldKt.top, ComposableIcons.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val factory = LayoutModifierKt.factory
                    val content = ModifierMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    // A node is created on first insertion and otherwise reused, which keeps the
                    // slot table aligned across recompositions.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }

                    ComposeOps.update(LayoutModifierKt.setPolicy, composer, measurePolicy)
                    ComposeOps.update(LayoutModifierKt.setLocals, composer, locals)
                    val setKeyHash = LayoutModifierKt.setKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, which avoids redundant updates.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeLayoutHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }

                    // The column content is materialized before the texts, and the texts are then
                    // emitted into it.
                    ComposeLayoutHelper.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val typography = LocalTypography.key
                    val headerStyle = (composer.consume(typography) as TypeStyles).headerStyle
                    SwitchDefaults.text("PUBG MOBILE SETTINGS OPTIMIZER", null, ColorValues.contentColor, 0L, FontWeights.strong, FontStyles.accent, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 196998, 0, 65434)
                    CloseUtils.spacer(composer, SizeKt.height(emptyModifier, 4f))
                    val bodyStyle = (composer.consume(typography) as TypeStyles).bodyStyle
                    // The body text line height is set to 16 sp.
                    SwitchDefaults.text("Configure these in-game settings to prevent kernel thermal throttling and unlock 100% hardware efficiency.", null, Palette.secondaryText, 0L, null, null, 0L, null, CollectionsIndexing.sp(16), 0, false, 0, 0, bodyStyle, composer, 390, 6, 64506)
                    ComposeLayoutHelper.endColumn(composer, false, true, false, false)
                }
            }
            6 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Arguments are the title, icon, accent, the settings list, an explanation and
                    // a one-line summary, in that order.
                    InsightComponentsKt.tipCard("Graphics & Frame Rate", CollectionsIndexing.graphicsIcon(), InsightComponentsKt.graphicsAccent, ListHelpers.listOfAll(arrayOf("Graphics: SMOOTH", "FPS: EXTREME / 90 FPS", "Style: COLORFUL")), "Balanced or HD qualities force complex shadows and textures. Smooth graphics drop GPU temperatures by up to 5°C, preventing thermal clock scaling.", "SMOOTH + 90 FPS is the golden standard for professional esports.", composer, 224646)
                }
            }
            7 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    InsightComponentsKt.tipCard("Advanced Rendering Filters", BoltIcon.icon(), InsightComponentsKt.filtersAccent, ListHelpers.listOfAll(arrayOf("Anti-Aliasing: CLOSE / OFF", "Shadows: DISABLE / OFF")), "Anti-Aliasing processes pixel borders 4 times to reduce jaggedness, consuming massive GPU fillrate and causing heat spikes. Shadows add constant CPU load.", "Disable AA and Shadows to save 20% system capacity immediately.", composer, 224646)
                }
            }
            8 -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This uses the same build-once caching as the refresh icon, stored in
                    // VolumeIconCache.volumeUp.
                    var volumeIcon = VolumeIconCache.volumeUp
                    if (volumeIcon == null) {
                        val builder = VectorBuilder("Rounded.VolumeUp")
                        val initialValue = VectorDefaults.initialValue
                        val fill = SolidFill(ColorValues.fillColor)
                        val path = PathBuilder(0, false)
                        path.moveTo(3f, 10f)
                        path.verticalLineToRelative(4f)
                        path.curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                        path.horizontalLineToRelative(3f)
                        path.lineToRelative(3.29f, 3.29f)
                        path.curveToRelative(0.63f, 0.63f, 1.71f, 0.18f, 1.71f, -0.71f)
                        path.lineTo(12f, 6.41f)
                        path.curveToRelative(0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                        path.lineTo(7f, 9f)
                        path.lineTo(4f, 9f)
                        path.curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                        path.close()
                        path.moveTo(16.5f, 12f)
                        path.curveToRelative(0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
                        path.verticalLineToRelative(8.05f)
                        path.curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
                        path.close()
                        path.moveTo(14f, 4.45f)
                        path.verticalLineToRelative(0.2f)
                        path.curveToRelative(0f, 0.38f, 0.25f, 0.71f, 0.6f, 0.85f)
                        path.curveTo(17.18f, 6.53f, 19f, 9.06f, 19f, 12f)
                        path.reflectiveCurveToRelative(-1.82f, 5.47f, -4.4f, 6.5f)
                        path.curveToRelative(-0.36f, 0.14f, -0.6f, 0.47f, -0.6f, 0.85f)
                        path.verticalLineToRelative(0.2f)
                        path.curveToRelative(0f, 0.63f, 0.63f, 1.07f, 1.21f, 0.85f)
                        path.curveTo(18.6f, 19.11f, 21f, 15.84f, 21f, 12f)
                        path.reflectiveCurveToRelative(-2.4f, -7.11f, -5.79f, -8.4f)
                        path.curveToRelative(-0.58f, -0.23f, -1.21f, 0.22f, -1.21f, 0.85f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        volumeIcon = builder.build()
                        VolumeIconCache.volumeUp = volumeIcon
                    }

                    InsightComponentsKt.tipCard("Audio SFX & UI Control", volumeIcon, Palette.audioAccent, ListHelpers.listOfAll(arrayOf("SFX Quality: HIGH (Not Ultra)", "Auto-Adjust Graphics: DISABLE")), "Ultra sound uses resource-heavy DSP mixing algorithms requiring continuous CPU decoding. Auto-Adjust graphics forces constant resolution sweeps, triggering stutters.", "Keep Audio on High and lock graphics to disable resolution sweeps.", composer, 224646)
                }
            }
            else -> {
                val itemScope = scope as ItemScope
                val composer = composerScope as UiComposer
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    InsightComponentsKt.tipCard("Physical Cooling & Chassis", CollectionsIndexing.coolingIcon(), InsightComponentsKt.coolingAccent, ListHelpers.listOfAll(arrayOf("Screen Brightness: 50% - 60%", "Case Profile: REMOVE CASE", "Power: DO NOT CHARGE")), "Fast-charging triggers internal chemical battery heat. Thick leather or silicon cases lock this heat inside. Dimming your display panel cools down the chassis.", "Remove your case, reduce brightness, and never play while fast-charging.", composer, 224646)
                }
            }
        }

        // Every branch, skipped or drawn, returns Unit.
        return Unit
    }
}
