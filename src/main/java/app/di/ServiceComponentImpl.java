package app.di;

import optimizer.ServiceEntryPoint;
import optimizer.ServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no methods of its own, so the implemented interfaces must add no abstract ones.
 */
public final class ServiceComponentImpl implements ServiceInjector, ServiceEntryPoint, ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
