package app.scroll;

public final class TimeoutState extends ScrollEvent {
    /**
     * Fixed at construction; the event carries no other data.
     */
    public final long value;
    public TimeoutState(long value) {
        this.value = value;
    }
}
