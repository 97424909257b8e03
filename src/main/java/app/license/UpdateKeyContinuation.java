/*
 * A two-argument suspend lambda that writes the license key into a MutablePreferences or removes
 * it from one. create copies the value and validator into a new instance bound to the preferences.
 * invoke runs that instance's body at once. invokeSuspend rethrows a failed result, then removes
 * the key if the value is blank, or stores the value under it otherwise.
 */
package app.license;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

public final class UpdateKeyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, and it must hold a MutablePreferences before the body runs.
     */
    public Object preferences;

    public final String value;

    public final LicenseValidator key;

    public UpdateKeyContinuation(String str, LicenseValidator key, Continuation completion) {

        super(2, completion);

        this.value = str;
        this.key   = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        // The value and validator carry over unchanged, so each run writes the same string.
        final UpdateKeyContinuation n = new UpdateKeyContinuation(this.value, this.key, completion);

        n.preferences = value;
        return n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        // Nothing in the body suspends, so Unit is returned once the preferences edit is finished.
        final Unit unit = Unit.INSTANCE;
        ((UpdateKeyContinuation) create(object, (Continuation) object2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final MutablePreferences pref = (MutablePreferences) this.preferences;
        final String value = this.value;
        // Strings that are empty or contain only whitespace, such as "  ", count as blank.
        final boolean blank = StringsKt.isBlank(value);
        final LicenseValidator key = this.key;
        // a blank value clears the stored key instead of saving it
        if (blank) {
            pref.remove(key.getLicenseKey());
        } else {
            // Stores the value as given, with surrounding whitespace left in place.
            pref.set(key.getLicenseKey(), value);
        }
        return Unit.INSTANCE;
    }
}
