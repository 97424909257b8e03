package app.scroll;

/**
 * Keeps dispatch's working values between suspensions. host is the source whose dispatch is
 * re-entered.
 */
public final class DispatchContinuation extends t4.c_2 {
    public n4.a_2 lock;
    public a5.a_2 block;
    public DispatchSource owner;
    public float offset;
    public Object result;
    public int label;

    public final DispatchSource host;

    public DispatchContinuation(DispatchSource host, t4.c_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // Resumes through host rather than through owner.
        return this.host.dispatch(null, null, this);
    }
}
