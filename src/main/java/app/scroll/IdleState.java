package app.scroll;

/**
 * Shared singleton; the event carries no data, so one instance serves everyone.
 */
public final class IdleState extends ScrollEvent {
    public static final IdleState INSTANCE = new IdleState();
}
