package app.scroll;

import app.callback.ScrollFunction;
import app.overlay.ScrollBehavior;

public final class ScrollableNode extends n1.m_2 {
    public final ScrollDragNode draggableNode;
    public final FlingAction flingBehavior;
    public final ScrollBehavior measurePolicy;
    public final ScrollFunction dragCallback;
    public final ScrollController scrollState;
    public final ScrollDeltaHandler delta;

    /**
     * Child nodes are added in order, the state node first, then the drag node. The handler,
     * callback and fling action must exist before the drag node is built from them.
     */
    public ScrollableNode(ScrollController scrollState, ScrollOrientation orientation, boolean enabled, ScrollBehavior measurePolicy, t.l_2 overscrollEffect) {
        this.scrollState = scrollState;
        this.measurePolicy = measurePolicy;
        D0(new ScrollStateNode(scrollState));
        ScrollDeltaHandler handler = new ScrollDeltaHandler();
        handler.scroller = scrollState;
        // The handler must have both scroller and policy set before the drag node can deliver
        // deltas.
        handler.policy = androidx.compose.foundation.gestures.a_2.b;
        this.delta = handler;
        this.dragCallback = new ScrollFunction(this, 3);
        this.flingBehavior = new FlingAction(this, null);
        UpdateCoroutine dragStart = androidx.compose.foundation.gestures.a_2.a;
        ScrollDragNode dragNode = new ScrollDragNode(this.delta, ScrollDirection.DEFAULT, orientation, enabled, overscrollEffect, this.dragCallback, dragStart, this.flingBehavior);
        D0(dragNode);
        this.draggableNode = dragNode;
    }
}
