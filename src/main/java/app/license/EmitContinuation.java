package app.license;

import app.health.flow.HealthFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public final HealthFlowCollector collector;

    public EmitContinuation(HealthFlowCollector collector, Continuation completion) {

        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // The sign bit marks this continuation as resumed, so emit continues from its saved step
        // with result.
        this.state |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
