package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

/**
 * Calls Hilt's factory on every get; ActivityRetainedComponentImpl wraps it with DoubleCheck.provider.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
