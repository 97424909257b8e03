package app.scroll;

public final class ElapsedState extends ScrollEvent {
    /**
     * Fixed at construction; the event carries no other data.
     */
    public final long value;
    public ElapsedState(long value) {
        this.value = value;
    }
}
