/*
 * Acts as the application-wide Hilt component. It owns one DoubleCheck-wrapped provider per shared
 * dependency and passes itself to every retained-component and service-component builder, so all
 * lower components draw on the same cached instances. Activity, fragment, service and ViewModel
 * components reach these providers through the singletonComponent reference they hold.
 */
package app.di;

import app.license.ServiceComponentBuilderImpl;
import compose.ActivityRetainedComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final SingletonComponentImpl self = this;
    public final ApplicationContextModule applicationContextModule;
    public final Provider shizukuSuspenderProvider;
    public final Provider appScannerProvider;
    public final Provider getRunningAppsUseCaseProvider;
    public final Provider resourceMonitorProvider;
    public final Provider monitorResourcesUseCaseProvider;
    public final Provider dashboardUseCaseProvider;
    public final Provider performanceControllerProvider;
    public final Provider eventCorrelationEngineProvider;
    public final Provider thermalMonitorProvider;
    public final Provider licenseApiServiceProvider;
    public final Provider licenseValidatorProvider;

    /**
     * Each provider gets its own index and 0 as the third argument, while view model providers use
     * 1 there. MainActivityInjector casts getRunningAppsUseCaseProvider to GetRunningAppsUseCase, so index 0
     * must keep that type.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck.provider calls the wrapped ServiceProvider at most once and returns that
        // first result afterwards, which makes each dependency a single instance for this
        // component's lifetime. It does not call get here, so the order of these assignments
        // triggers no creation.
        this.shizukuSuspenderProvider = DoubleCheck.provider(new ServiceProvider(this, 2, 0));
        this.appScannerProvider = DoubleCheck.provider(new ServiceProvider(this, 1, 0));
        this.getRunningAppsUseCaseProvider = DoubleCheck.provider(new ServiceProvider(this, 0, 0));
        this.resourceMonitorProvider = DoubleCheck.provider(new ServiceProvider(this, 4, 0));
        this.monitorResourcesUseCaseProvider = DoubleCheck.provider(new ServiceProvider(this, 3, 0));
        this.dashboardUseCaseProvider = DoubleCheck.provider(new ServiceProvider(this, 5, 0));
        this.performanceControllerProvider = DoubleCheck.provider(new ServiceProvider(this, 6, 0));
        this.eventCorrelationEngineProvider = DoubleCheck.provider(new ServiceProvider(this, 8, 0));
        this.thermalMonitorProvider = DoubleCheck.provider(new ServiceProvider(this, 7, 0));
        this.licenseApiServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 10, 0));
        this.licenseValidatorProvider = DoubleCheck.provider(new ServiceProvider(this, 9, 0));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, but all of them share this component and its cached
        // providers.
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(self);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
        // An empty set supplies no flag value, which leaves Hilt's fragment getContext behaviour
        // at its default.
        return Collections.emptySet();
    }
}
