package app.scroll;

public final class MutateContinuation extends t4.c_2 {
    public a5.l_2 block;
    public i1.y_2 owner;
    public Object result;
    public int label;

    public MutateContinuation(r4.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // Re-enters ScrollRunner.run with this continuation. The label and the stored result
        // select the resume point.
        return ScrollRunner.run(null, 0L, null, this);
    }
}
