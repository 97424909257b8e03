package app.license;

import com.cyravia.app.data.network.LicenseValidationRequest;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateLicenseContinuation extends ContinuationImpl {

    public LicenseValidator key;

    public LicenseValidationRequest request;

    public int    label;
    public int    retries;
    public Object result;
    public int    resumeFlags;

    public final LicenseValidator validator;

    public ValidateLicenseContinuation(LicenseValidator validator, ContinuationImpl completion) {

        super(completion);
        this.validator = validator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // The sign bit flags a resume, so checkLicense continues from its stored label instead of
        // starting over.
        this.resumeFlags |= 0x80000000;
        Object a = this.validator.checkLicense(null, this);

        if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return a;
        }

        // A finished value is wrapped in Result, while COROUTINE_SUSPENDED is returned unwrapped.
        return new Result(a);
    }
}
