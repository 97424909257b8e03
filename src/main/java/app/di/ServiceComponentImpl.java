/*
 * Injects fields of the two services from providers on the singleton component, which it keeps as
 * its only state.
 */
package app.di;

import app.license.AppScanner;
import app.optimizer.PerformanceController;
import com.cyravia.app.data.gaming.GamingModeService;
import com.cyravia.app.data.gaming.PubgLaunchMonitorService;

import optimizer.ServiceEntryPoint;
import optimizer.ServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements the services' injectors: each service gets the singleton PerformanceController, and the
 * launch monitor the singleton AppScanner.
 */
public final class ServiceComponentImpl implements ServiceInjector, ServiceEntryPoint, ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public void injectGamingModeService(GamingModeService service) {
        // The provider is DoubleCheck-cached in SingletonComponentImpl, so both services receive
        // one shared PerformanceController.
        service.gamingModeManager = (PerformanceController) singletonComponent.performanceControllerProvider.get();
    }

    @Override
    public void injectPubgLaunchMonitorService(PubgLaunchMonitorService service) {
        service.gamingModeManager = (PerformanceController) singletonComponent.performanceControllerProvider.get();
        // The field named appRepository receives the cached AppScanner, and the cast throws
        // ClassCastException if that provider yields another type.
        service.appRepository = (AppScanner) singletonComponent.appScannerProvider.get();
    }
}
