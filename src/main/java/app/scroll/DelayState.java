package app.scroll;

public final class DelayState extends ScrollEvent {
    /**
     * Fixed at construction; the event carries no other data.
     */
    public final long value;
    public DelayState(long value) {
        this.value = value;
    }
}
