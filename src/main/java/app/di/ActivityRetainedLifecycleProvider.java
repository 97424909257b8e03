package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Calls Hilt's factory on every get; ActivityRetainedComponentImpl wraps it with m4.a_2.a.
 */
public final class ActivityRetainedLifecycleProvider implements m4.c_2 {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
