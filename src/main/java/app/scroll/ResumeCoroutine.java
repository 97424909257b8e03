package app.scroll;

import app.coroutines.CoroutineResults;

/**
 * One class covers eight variants selected by resumeIndex. Each variant rethrows a failed result,
 * sets a flag on owner and then signals it.
 */
public final class ResumeCoroutine extends t4.i_2 implements a5.p_2 {
    public final FlingSession owner;
    public final int resumeIndex;

    public ResumeCoroutine(FlingSession owner, r4.d_2 completion, int index) {
        super(2, completion);
        this.resumeIndex = index;
        this.owner = owner;
    }

    @Override
    public final r4.d_2 create(Object value, r4.d_2 completion) {
        // The copy keeps the same owner and index and takes the new completion.
        switch (this.resumeIndex) {
            case 0: {
                return new ResumeCoroutine(this.owner, completion, 0);
            }
            case 1: {
                return new ResumeCoroutine(this.owner, completion, 1);
            }
            case 2: {
                return new ResumeCoroutine(this.owner, completion, 2);
            }
            case 3: {
                return new ResumeCoroutine(this.owner, completion, 3);
            }
            case 4: {
                return new ResumeCoroutine(this.owner, completion, 4);
            }
            case 5: {
                return new ResumeCoroutine(this.owner, completion, 5);
            }
            case 6: {
                return new ResumeCoroutine(this.owner, completion, 6);
            }
        }
        // Any index outside 0 to 6, including negative ones, becomes 7, which behaves like 0.
        return new ResumeCoroutine(this.owner, completion, 7);
    }

    /**
     * Every branch builds a fresh copy and runs it at once. Unit is returned whatever
     * invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.resumeIndex) {
            default: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 0: {
                ResumeCoroutine coroutine = (ResumeCoroutine) this.create((n5.a0_2) scope, (r4.d_2) completion);
                n4.p_2 unit = n4.p_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Indices 0, 3 and any other value outside 1 to 6 set cancelRequested. Indices 1, 2, 4, 5
        // and 6 set stopRequested.
        switch (this.resumeIndex) {
            case 0: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                // A failed result is rethrown here, before any flag changes or any signal is sent.
                CoroutineResults.throwOnFailure(result);
                // The flag is set before the signal, so whoever wakes on it finds the flag already
                // set.
                this.owner.cancelRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 1: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.stopRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 2: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.stopRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 3: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.cancelRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 4: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.stopRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 5: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.stopRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
            case 6: {
                n4.p_2 unit = n4.p_2.a;
                s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
                CoroutineResults.throwOnFailure(result);
                this.owner.stopRequested = true;
                this.owner.signal.send(null);
                return unit;
            }
        }
        // Reached for index 7 and for any unlisted index.
        n4.p_2 unit = n4.p_2.a;
        s4.a_2 suspended = s4.a_2.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        this.owner.cancelRequested = true;
        this.owner.signal.send(null);
        return unit;
    }
}
