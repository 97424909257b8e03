/*
 * A two-argument suspend lambda that removes the license key entry, named by the validator, from a
 * MutablePreferences. create copies the validator into a new instance and stores the first
 * argument as its preferences. invoke builds that instance and runs its body at once.
 * invokeSuspend first rethrows a failed result and then removes the key.
 */
package app.license;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveKeyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, so the body must not run on an instance that create did not produce.
     */
    public Object preferences;

    public final LicenseValidator key;

    public RemoveKeyContinuation(LicenseValidator key, Continuation completion) {

        super(2, completion);
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        final RemoveKeyContinuation n = new RemoveKeyContinuation(this.key, completion);

        n.preferences = value;
        return n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        // The body never suspends, so invoke always returns Unit and ignores the body's own return
        // value.
        final Unit unit = Unit.INSTANCE;
        ((RemoveKeyContinuation) create(object, (Continuation) object2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).remove(this.key.getLicenseKey());
        return Unit.INSTANCE;
    }
}
