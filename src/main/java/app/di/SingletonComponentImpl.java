package app.di;

import app.license.ServiceComponentBuilderImpl;
import compose.ActivityRetainedComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * App-wide root. All other components here receive this instance and resolve singletons through
 * its providers.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    public final SingletonComponentImpl self = this;
    public final ApplicationContextModule applicationContextModule;
    public final m4.c_2 singletonProvider2;
    public final m4.c_2 singletonProvider1;
    public final m4.c_2 singletonProvider0;
    public final m4.c_2 singletonProvider4;
    public final m4.c_2 singletonProvider3;
    public final m4.c_2 singletonProvider5;
    public final m4.c_2 singletonProvider6;
    public final m4.c_2 singletonProvider8;
    public final m4.c_2 singletonProvider7;
    public final m4.c_2 singletonProvider10;
    public final m4.c_2 singletonProvider9;

    /**
     * Each provider gets its own index and 0 as the third argument, while view model providers use
     * 1 there. MainActivityInjector casts singletonProvider0 to GetRunningAppsUseCase, so index 0
     * must keep that type.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.singletonProvider2 = m4.a_2.a(new ServiceProvider(this, 2, 0));
        this.singletonProvider1 = m4.a_2.a(new ServiceProvider(this, 1, 0));
        this.singletonProvider0 = m4.a_2.a(new ServiceProvider(this, 0, 0));
        this.singletonProvider4 = m4.a_2.a(new ServiceProvider(this, 4, 0));
        this.singletonProvider3 = m4.a_2.a(new ServiceProvider(this, 3, 0));
        this.singletonProvider5 = m4.a_2.a(new ServiceProvider(this, 5, 0));
        this.singletonProvider6 = m4.a_2.a(new ServiceProvider(this, 6, 0));
        this.singletonProvider8 = m4.a_2.a(new ServiceProvider(this, 8, 0));
        this.singletonProvider7 = m4.a_2.a(new ServiceProvider(this, 7, 0));
        this.singletonProvider10 = m4.a_2.a(new ServiceProvider(this, 10, 0));
        this.singletonProvider9 = m4.a_2.a(new ServiceProvider(this, 9, 0));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(self);
    }

    /**
     * Empty: nothing overrides the flag, so Hilt uses its default.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
