package app.scroll;

/**
 * Holds awaitScroll's state between suspensions so that it can resume.
 */
public final class RefreshContinuation extends t4.c_2 {
    public i1.y_2 owner;
    public i1.j_2 session;
    public Object result;
    public int label;

    public RefreshContinuation(r4.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // Re-enters awaitScroll with this continuation. The label picks where it resumes.
        return ScrollFlow.awaitScroll(null, null, this);
    }
}
