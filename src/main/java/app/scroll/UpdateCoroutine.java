package app.scroll;

import app.coroutines.CoroutineResults;

/**
 * Mode 0 expects a scope as the first argument. Any other mode expects a FlingSession.
 */
public final class UpdateCoroutine extends t4.i_2 implements a5.q_2 {
    public final int mode;

    public UpdateCoroutine(int arity, r4.d_2 completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    /**
     * A wrong argument type throws ClassCastException. Each mode builds a new instance with arity
     * 3, runs it synchronously and returns unit.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.mode) {
            case 0: {
                n5.a0_2 scope = (n5.a0_2) first;
                long position = ((y0.c_2) second).a;
                r4.d_2 completion = (r4.d_2) third;
                UpdateCoroutine coroutine = new UpdateCoroutine(3, completion, 0);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
        FlingSession session = (FlingSession) first;
        long position = ((y0.c_2) second).a;
        r4.d_2 completion = (r4.d_2) third;
        UpdateCoroutine coroutine = new UpdateCoroutine(3, completion, 1);
        n4.p_2 unit = n4.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only rethrows a failed result; nothing else happens in either mode.
        switch (this.mode) {
            case 0: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                return unit;
            }
        }
        n4.p_2 unit = n4.p_2.a;
        s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        return unit;
    }
}
