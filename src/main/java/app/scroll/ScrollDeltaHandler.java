package app.scroll;

/**
 * Both fields must be assigned before the first onDelta call.
 */
public final class ScrollDeltaHandler implements DeltaConsumer {
    public ScrollPolicy policy;
    public ScrollController scroller;

    @Override
    public final void onDelta(float delta) {
        // The raw delta is turned into an offset before it is dispatched under the policy.
        this.scroller.dispatchScroll(this.policy, this.scroller.toOffset(delta), 1);
    }
}
