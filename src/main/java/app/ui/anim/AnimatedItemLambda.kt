package app.ui.anim

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.ui.layout.LayoutModifierKt
import animation.ChildData
import animation.ExitSpec
import animation.PageLayout
import animation.RootScope
import app.overlay.DisposeCheck
import app.overlay.ItemContent
import app.overlay.ScopeUpdater
import app.overlay.ScreenNavigator
import composables.ComposableLambda
import composables.ComposableLambdas
import draw.CloseUtils
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ItemHost
import platform.CompositionLocals
import positioning.PositionedScope
import h0.ComposerScope
import runtime.Slots
import snapshots.SnapshotList
import text.TextStyle
import tokens.Spacing
import transition.PagerState
import ui.EmptyModifier
import unit.Density

/**
 * One invoke body serves two call sites: kind selects the branch, and each constructor stores its
 * arguments in the shared fields under a different mapping.
 */
class AnimatedItemLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    @JvmField
    val kind: Int

    @JvmField
    val host: Any?

    @JvmField
    val value: Any?

    @JvmField
    val factory: Function<*>?

    @JvmField
    val params: Any?

    @JvmField
    val content: Any?

    @JvmField
    val block: ComposableLambda?

    constructor(
        itemHost: ItemHost?,
        colors: AppBarColors?,
        title: ComposableLambda?,
        textStyle: TextStyle?,
        navigationIcon: Function2<*, *, *>?,
        actions: ComposableLambda?
    ) : super(2) {
        // For kind 0, factory holds the actions lambda and content holds the navigation icon, not
        // the roles their names suggest.
        this.host = itemHost
        this.value = colors
        this.block = title
        this.params = textStyle
        this.content = navigationIcon
        this.factory = actions
        this.kind = 0
    }

    constructor(
        pagerState: PagerState?,
        stateForContent: Any?,
        transitionSpec: Function1<*, *>?,
        rootScope: RootScope?,
        visibleItems: SnapshotList?,
        itemContent: ComposableLambda?
    ) : super(2) {
        // Kind 1 later casts host to PagerState and factory to a function without null checks, so
        // both must be non-null here.
        this.host = pagerState
        this.value = stateForContent
        this.factory = transitionSpec
        this.params = rootScope
        this.content = visibleItems
        this.block = itemContent
        this.kind = 1
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (this.kind) {
            0 -> {
                // Bar content laid out below the host's insets
                val composer = composerArg as ComposerScope
                // When the changed flags report no changed input and the composer can skip, the
                // whole group is skipped and nothing below runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val height: Float =
                        (composer.consume(CompositionLocals.LocalDensity) as Density).toPx(Spacing.containerHeight) + 0.0f
                    val itemHost = this.host as ItemHost?
                    val modifier = CloseUtils.bind(PositionedScope.positioned(EmptyModifier.INSTANCE, ScopeUpdater(itemHost, 9)))
                    // The colors must be non-null for kind 0, since the cast here does not allow
                    // null.
                    val colors = this.value as AppBarColors
                    ItemLayouts.animatedItem(
                        modifier,
                        height,
                        colors.navigationIconContentColor,
                        colors.titleContentColor,
                        colors.actionIconContentColor,
                        this.block,
                        this.params as TextStyle?,
                        Arrangements.center,
                        Arrangements.start,
                        this.content as Function2<*, *, *>?,
                        this.factory as ComposableLambda?,
                        composer,
                        113246208,
                        3126
                    )
                }
            }
            else -> {
                // One animated item of the pager, shown while its state is visible
                val composer = composerArg as ComposerScope
                val changed: Int = (changedArg as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val transitionSpec = this.factory as Function1<Any?, Any?>
                val rootScope = this.params as RootScope?
                val pagerState = this.host as PagerState
                // The 0xB mask checks more flag bits than kind 0 does before deciding to skip.
                if ((changed and 0xB) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-492369756)
                    var layoutSlot: Any? = composer.rememberedValue()
                    val emptySlot = Slots.EmptySlot
                    if (layoutSlot === emptySlot) {
                        // The layout is built once, on the first composition; later changes to
                        // transitionSpec or rootScope do not rebuild it.
                        layoutSlot = transitionSpec.invoke(rootScope) as PageLayout
                        composer.updateRememberedValue(layoutSlot)
                    }
                    composer.endReplaceGroup(false)
                    val pageLayout = layoutSlot as PageLayout
                    val segment = pagerState.getSegment()
                    val targetState = pagerState.targetState
                    val stateForContent = this.value
                    val isSegmentTarget: Boolean = segment.getTargetState() == stateForContent
                    composer.startReplaceGroup(1157296644)
                    val segmentChanged: Boolean = composer.changed(isSegmentTarget)
                    var exitSlot: Any? = composer.rememberedValue()
                    // The exit is recomputed only when this item's "segment targets me" answer
                    // flips, or on first composition.
                    if (segmentChanged || exitSlot === emptySlot) {
                        exitSlot = if (pagerState.getSegment().getTargetState() == stateForContent) {
                            // The item the segment is heading to gets no exit; every other item
                            // uses the exit of a freshly built layout.
                            ExitSpec.NONE
                        } else {
                            (transitionSpec.invoke(rootScope) as PageLayout).exit
                        }
                        composer.updateRememberedValue(exitSlot)
                    }
                    composer.endReplaceGroup(false)
                    val exit = exitSlot as ExitSpec?
                    composer.startReplaceGroup(-492369756)
                    var childSlot: Any? = composer.rememberedValue()
                    if (childSlot === emptySlot) {
                        // This only seeds the flag; the assignment after the group refreshes it on
                        // every composition.
                        val isTarget: Boolean = stateForContent == targetState.getValue()
                        val newChildData = ChildData()
                        childSlot = newChildData
                        newChildData.isTarget = isTarget
                        composer.updateRememberedValue(childSlot)
                    }
                    composer.endReplaceGroup(false)
                    val childData = childSlot as ChildData
                    val enter = pageLayout.enter
                    val layoutModifier = LayoutModifierKt.layout(EmptyModifier.INSTANCE, ScopeUpdater(pageLayout, 6))
                    childData.isTarget = stateForContent == targetState.getValue()
                    // The child data is attached as a modifier, so the parent layout can see
                    // whether this item is the target.
                    val itemModifier = layoutModifier.then(childData)
                    val visible = ScreenNavigator(stateForContent, 28)
                    composer.startReplaceGroup(664245165)
                    val exitChanged: Boolean = composer.changed(exit)
                    var disposeSlot: Any? = composer.rememberedValue()
                    // The dispose check captures exit, so it must be rebuilt whenever exit
                    // changes.
                    if (exitChanged || disposeSlot === emptySlot) {
                        disposeSlot = DisposeCheck(exit, 17)
                        composer.updateRememberedValue(disposeSlot)
                    }
                    val shouldDispose = disposeSlot as Function2<*, *, *>?
                    composer.endReplaceGroup(false)
                    val visibleItems = this.content as SnapshotList?
                    val itemContent = this.block
                    AnimatedVisibilityKt.AnimatedEnterExitImpl(
                        pagerState,
                        visible,
                        itemModifier,
                        enter,
                        exit,
                        shouldDispose,
                        ComposableLambdas.composableLambda(
                            composer,
                            -616195562,
                            ItemContent(rootScope, stateForContent, visibleItems, itemContent, 3)
                        ),
                        composer,
                        12582912
                    )
                }
            }
        }
    }
}
