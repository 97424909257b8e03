package tuner

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import buffer.ByteSource
import font.FontFamilies
import font.Weight
import graphics.ColorValues
import graphics.Shapes
import layouts.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.FlowLayout
import layouts.RowLayout
import layouts.SpacedArrangement
import material.IconElements
import material.TextElements
import material.TextStyleLocals
import material.TextStyles
import measure.ModifierMaterializer
import modifier.ModifierHelpers
import node.NodeSetters
import outline.ComposeOutlines
import runtime.NodeComposer
import runtime.RuntimeHelpers
import shape.RoundedShapes
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import unit.TextUnits
import vector.VectorIcon
import java.io.IOException
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument function object:
 * kind 0 draws the tuner recommendation card content,
 * kind 1 re-runs the card composable on recomposition,
 * kind 2 reads a zip64 extended information extra field.
 */
class TunerCardLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val titleOrFlag: Serializable,
    @JvmField val colorOrMinSize: Long,
    @JvmField val headingOrSize: Serializable,
    @JvmField val iconOrCompressedSize: Any,
    @JvmField val tagsOrOffset: Any,
    @JvmField val recommendationOrSource: Any,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    constructor(
        title: String,
        color: Long,
        heading: String,
        icon: VectorIcon,
        tags: List<*>,
        recommendation: String,
    ) : this(0, title, color, heading, icon, tags, recommendation)

    constructor(
        title: String,
        icon: VectorIcon,
        color: Long,
        tags: List<*>,
        heading: String,
        recommendation: String,
        changed: Int,
    ) : this(1, title, color, heading, icon, tags, recommendation)

    /**
     * Builds a kind 2 instance. The Refs are written in place, which is how the parsed size,
     * compressed size and offset reach the caller after invoke returns.
     */
    constructor(
        hasZip64Extra: Ref.BooleanRef,
        requiredZip64ExtraSize: Long,
        size: Ref.LongRef,
        source: ByteSource,
        compressedSize: Ref.LongRef,
        offset: Ref.LongRef,
    ) : this(2, hasZip64Extra, requiredZip64ExtraSize, size, compressedSize, offset, source)

    /**
     * The kind fixes the argument types. Kinds 0 and 1 take a NodeComposer and an Int of changed
     * flags, and kind 2 takes a header id and a data size. A mismatched argument fails its cast
     * with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as NodeComposer
                val changed = (p2 as Number).toInt()
                val topStart = Alignments.topStart
                val start = Alignments.start
                val noChanges: Int = 0
                // When the masked changed bits equal 2 and the composer can skip, the whole card
                // body is skipped and the existing nodes are kept. Any other flag value redraws
                // everything below.
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = EmptyModifier.instance
                    val fullWidth = c_2.c(modifier, 1.0f)
                    val spacing20 = 20f
                    val columnModifier = androidx.compose.foundation.layout.a_2.f(fullWidth, spacing20)
                    val title = titleOrFlag as String
                    val heading = headingOrSize as String
                    val icon = iconOrCompressedSize as VectorIcon
                    @Suppress("UNCHECKED_CAST")
                    val tags = tagsOrOffset as List<String>
                    val recommendation = recommendationOrSource as String

                    // Outer column
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocals()
                    // The node factory is fetched once here and reused for the row, icon box and
                    // flow nodes below.
                    val nodeFactory = NodeSetters.nodeFactory
                    val columnContent = ModifierMaterializer.materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(setMeasurePolicy, composer, columnPolicy)
                    val setLocalValues = NodeSetters.setLocalValues
                    RuntimeHelpers.setNodeValue(setLocalValues, composer, columnLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs, so an unchanged node is not rewritten. The same
                    // pattern repeats for every node below.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startNodeContent(composer, columnContent, composer, noChanges, 2058660585)

                    // Header row: icon box and heading
                    val centerVertically = Alignments.centerVertically
                    val rowModifier = c_2.c(modifier, 1.0f)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowContent = ModifierMaterializer.materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(setMeasurePolicy, composer, rowPolicy)
                    RuntimeHelpers.setNodeValue(setLocalValues, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startNodeContent(composer, rowContent, composer, noChanges, 2058660585)
                    val clippedIconBox = ModifierHelpers.clip(c_2.h(modifier, 36f), RoundedShapes.circle)
                    val color = colorOrMinSize
                    // The icon background uses the card color at 15% alpha, while the icon itself
                    // draws at full color. Chips below use 10% for their fill and 20% for their
                    // border.
                    val iconBackground = ColorValues.copyWithAlpha(color, 0.15f, 14)
                    val rectangle = Shapes.rectangle
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(clippedIconBox, iconBackground, rectangle)
                    val center = Alignments.center
                    composer.startReplaceableGroup(733328855)
                    val iconBoxPolicy = BoxLayout.boxMeasurePolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val iconBoxKeyHash = composer.compoundKeyHash
                    val iconBoxLocals = composer.currentLocals()
                    val iconBoxContent = ModifierMaterializer.materializerOf(iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(setMeasurePolicy, composer, iconBoxPolicy)
                    RuntimeHelpers.setNodeValue(setLocalValues, composer, iconBoxLocals)
                    if (composer.inserting || composer.rememberedValue() != iconBoxKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(iconBoxKeyHash, composer, iconBoxKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startNodeContent(composer, iconBoxContent, composer, noChanges, 2058660585)
                    IconElements.icon(icon, null, c_2.h(modifier, spacing20), color, composer, 432, 0)
                    // Closes the icon box. The next endNodeGroups call closes the header row, so
                    // the spacer and heading after this line belong to the row.
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                    val gap = 12f
                    ModifierHelpers.spacer(composer, c_2.j(modifier, gap))
                    val headerStyle = (composer.consume(TextStyleLocals.localTextStyles) as TextStyles).headerStyle
                    val headerWeight = Weight.headerWeight
                    val white = ColorValues.white
                    // The weight must be positive and is capped at Float.MAX_VALUE. With weight 1
                    // the heading takes whatever row width is left after the 36 icon box and the
                    // 12 gap.
                    if (!(1.0f > 0.0)) {
                        val message = StringBuilder("invalid weight ").append(1.0f)
                            .append("; must be greater than zero").toString()
                        throw IllegalArgumentException(message.toString())
                    }
                    // The heading is the only weighted child, so it alone absorbs the remaining
                    // width of the row.
                    val weightElement = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE)
                    val family = FontFamilies.accentFamily
                    TextElements.text(heading, weightElement, white, 0L, headerWeight, family, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 196992, 0, 65432)
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                    val sectionGap = 14f
                    ModifierHelpers.spacer(composer, c_2.d(modifier, sectionGap))

                    // Tag chips in a flow row
                    val chipGap = 8f
                    val horizontalSpacing = SpacedArrangement(chipGap)
                    val chipRadius = 6f
                    // chipRadius also serves as the vertical gap between wrapped chip lines, so
                    // changing the corner radius also changes line spacing.
                    val verticalSpacing = SpacedArrangement(chipRadius)
                    val flowModifier = c_2.c(modifier, 1.0f)
                    composer.startReplaceableGroup(1098475987)
                    val flowPolicy = FlowLayout.flowRowMeasurePolicy(horizontalSpacing, verticalSpacing, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val flowKeyHash = composer.compoundKeyHash
                    val flowLocals = composer.currentLocals()
                    val flowContent = ModifierMaterializer.materializerOf(flowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(setMeasurePolicy, composer, flowPolicy)
                    RuntimeHelpers.setNodeValue(setLocalValues, composer, flowLocals)
                    if (composer.inserting || composer.rememberedValue() != flowKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(flowKeyHash, composer, flowKeyHash, setCompositeKeyHash)
                    }
                    ComposeOutlines.startNodeContent(composer, flowContent, composer, noChanges, 2058660585)
                    composer.startReplaceableGroup(-231083512)
                    // An empty tag list leaves the flow row with no children. Its surrounding 14
                    // spacers are still emitted, so two spacers sit back to back.
                    for (tag in tags) {
                        // Each chip is padded by 10 horizontally and chipRadius vertically inside
                        // a rounded fill and a 1-wide border of the same radius.
                        val chipModifier = androidx.compose.foundation.layout.a_2.g(
                            ModifierHelpers.border(
                                androidx.compose.foundation.a_2.b(
                                    ModifierHelpers.clip(modifier, RoundedShapes.rounded(chipRadius)),
                                    ColorValues.copyWithAlpha(color, 0.1f, 14),
                                    rectangle,
                                ),
                                1f,
                                ColorValues.copyWithAlpha(color, 0.2f, 14),
                                RoundedShapes.rounded(chipRadius),
                            ),
                            10f,
                            chipRadius,
                        )
                        // Each chip opens and closes its own box node inside the loop, so the node
                        // count tracks the tag count on every recomposition.
                        composer.startReplaceableGroup(733328855)
                        val chipPolicy = BoxLayout.boxMeasurePolicy(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val chipKeyHash = composer.compoundKeyHash
                        val chipLocals = composer.currentLocals()
                        val chipFactory = NodeSetters.nodeFactory
                        val chipContent = ModifierMaterializer.materializerOf(chipModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(chipFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.setNodeValue(NodeSetters.setMeasurePolicy, composer, chipPolicy)
                        RuntimeHelpers.setNodeValue(NodeSetters.setLocalValues, composer, chipLocals)
                        val chipKeyHashSetter = NodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != chipKeyHash) {
                            ComposeOutlines.applyCompositeKeyHash(chipKeyHash, composer, chipKeyHash, chipKeyHashSetter)
                        }
                        ComposeOutlines.startNodeContent(composer, chipContent, composer, noChanges, 2058660585)
                        val chipStyle = (composer.consume(TextStyleLocals.localTextStyles) as TextStyles).labelStyle
                        TextElements.text(tag, null, color, 0L, Weight.labelWeight, family, 0L, null, 0L, 0, false, 0, 0, chipStyle, composer, 196608, 0, 65434)
                        ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                    }
                    // Closes the flow row with different flags than the other node closures in
                    // this function.
                    ComposeOutlines.endNodeGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                    ModifierHelpers.spacer(composer, c_2.d(modifier, sectionGap))

                    // Title
                    val textStyles = TextStyleLocals.localTextStyles
                    val titleStyle = (composer.consume(textStyles) as TextStyles).titleStyle
                    val primaryText = AppColors.primaryText
                    // The title and recommendation pass an explicit sp size, 20 and 16, on top of
                    // their styles. The other texts rely on their style and font weight only.
                    TextElements.text(title, null, primaryText, 0L, null, null, 0L, null, TextUnits.sp(20), 0, false, 0, 0, titleStyle, composer, 384, 6, 64506)
                    ModifierHelpers.spacer(composer, c_2.d(modifier, sectionGap))

                    // Recommendation box
                    val recommendationModifier = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.a_2.b(
                            ModifierHelpers.clip(c_2.c(modifier, 1.0f), RoundedShapes.rounded(chipGap)),
                            ColorValues.copyWithAlpha(ColorValues.black, 0.3f, 14),
                            rectangle,
                        ),
                        gap,
                    )
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocals()
                    val boxFactory = NodeSetters.nodeFactory
                    val boxContent = ModifierMaterializer.materializerOf(recommendationModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    val boxMeasurePolicySetter = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(boxMeasurePolicySetter, composer, boxPolicy)
                    val boxLocalValuesSetter = NodeSetters.setLocalValues
                    RuntimeHelpers.setNodeValue(boxLocalValuesSetter, composer, boxLocals)
                    val boxKeyHashSetter = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter)
                    }
                    ComposeOutlines.startNodeContent(composer, boxContent, composer, noChanges, 2058660585)
                    composer.startReplaceableGroup(-483455358)
                    val innerColumnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerColumnKeyHash = composer.compoundKeyHash
                    val innerColumnLocals = composer.currentLocals()
                    // The inner column uses the plain modifier, so all spacing inside the box
                    // comes from the box padding and the 4 spacer.
                    val innerColumnContent = ModifierMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(boxMeasurePolicySetter, composer, innerColumnPolicy)
                    RuntimeHelpers.setNodeValue(boxLocalValuesSetter, composer, innerColumnLocals)
                    if (composer.inserting || composer.rememberedValue() != innerColumnKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(innerColumnKeyHash, composer, innerColumnKeyHash, boxKeyHashSetter)
                    }
                    ComposeOutlines.startNodeContent(composer, innerColumnContent, composer, noChanges, 2058660585)
                    val labelStyle = (composer.consume(textStyles) as TextStyles).labelStyle
                    TextElements.text("TUNER RECOMMENDATION:", null, color, 0L, Weight.labelWeight, family, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, composer, 196614, 0, 65434)
                    ModifierHelpers.spacer(composer, c_2.d(modifier, 4f))
                    val bodyStyle = (composer.consume(textStyles) as TextStyles).bodyStyle
                    TextElements.text(recommendation, null, ColorValues.copyWithAlpha(primaryText, 0.9f, 14), 0L, null, null, 0L, null, TextUnits.sp(16), 0, false,
                        0, 0, bodyStyle, composer, 384, 6, 64506)
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                }
                return Unit
            }

            1 -> {
                val composer = p1 as NodeComposer
                (p2 as Number).toInt()
                val title = titleOrFlag as String
                val icon = iconOrCompressedSize as VectorIcon
                val tags = tagsOrOffset as List<*>
                val heading = headingOrSize as String
                val recommendation = recommendationOrSource as String
                // Repeats the card call with the same captured arguments. The argument order
                // differs from the kind 0 constructor: icon comes before color, and tags before
                // heading.
                val changedFlags = RuntimeHelpers.updateChangedFlags(224647)
                TunerCards.tunerRecommendationCard(title, icon, colorOrMinSize, tags, heading, recommendation, composer, changedFlags)
                return Unit
            }

            else -> {
                // The first argument is the extra field header id and the second its declared data
                // length. Header ids other than 1 return Unit without consuming any bytes from the
                // source.
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                val source = recommendationOrSource as ByteSource
                // Header id 1 is the zip64 extended information field
                if (headerId == 1) {
                    val hasZip64Extra = titleOrFlag as Ref.BooleanRef
                    // The flag is shared through a Ref with the caller, so a second header id 1
                    // among the extra fields of one entry is rejected rather than overwriting
                    // values that were already read.
                    if (hasZip64Extra.element) {
                        throw IOException("bad zip: zip64 extra repeated")
                    }
                    hasZip64Extra.element = true
                    // The caller supplies the minimum length as requiredZip64ExtraSize, presumably
                    // computed from how many values are saturated. A shorter field is rejected
                    // before any read, so the reads below never run past the declared data size.
                    if (dataSize < colorOrMinSize) {
                        throw IOException("bad zip: zip64 extra too short")
                    }
                    // 0xFFFFFFFF marks a value that is stored in the zip64 extra field
                    val size = headingOrSize as Ref.LongRef
                    val currentSize = size.element
                    // Each saturated value is replaced by the next eight little-endian bytes, so
                    // the reads must stay in the order size, compressed size, offset. A value that
                    // is not 0xFFFFFFFF consumes no bytes. For example, if only size and offset
                    // are saturated, sixteen bytes are read: the first eight become the size and
                    // the next eight the offset.
                    size.element = if (currentSize == 4294967295L) source.readLongLe() else currentSize
                    val compressedSize = iconOrCompressedSize as Ref.LongRef
                    val currentCompressedSize = compressedSize.element
                    compressedSize.element = if (currentCompressedSize == 4294967295L) source.readLongLe() else currentCompressedSize
                    val offset = tagsOrOffset as Ref.LongRef
                    offset.element = if (offset.element == 4294967295L) source.readLongLe() else offset.element
                }
                return Unit
            }
        }
    }
}
