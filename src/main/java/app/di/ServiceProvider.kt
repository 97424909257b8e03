/*
 * Builds objects on request for a dependency component: each instance is fixed to one id and mode,
 * and get turns that pair into a new object on every call. Mode 0 covers services, use cases and
 * the network API; any other mode covers view models. Each dependency is fetched through a
 * provider field on the shared SingletonComponentImpl and cast to its type, and the application
 * context comes from the component's context module.
 */
package app.di

import app.analysis.EventCorrelationEngine
import app.domain.DashboardUseCase
import app.domain.GetRunningAppsUseCase
import app.domain.MonitorResourcesUseCase
import app.domain.ThermalMonitor
import app.license.AppScanner
import app.license.LicenseValidator
import app.license.ResourceMonitor
import app.optimizer.PerformanceController
import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.network.LicenseApiService
import com.cyravia.app.ui.screens.apps.AppsViewModel
import com.cyravia.app.ui.screens.auth.LicenseAuthViewModel
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel
import com.cyravia.app.ui.screens.insights.InsightsViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Provider for the singleton component: mode 0 builds the binding selected by [id],
 * any other mode builds the view model selected by [id].
 */
class ServiceProvider(
    val singletonComponentImpl: SingletonComponentImpl,
    val id: Int,
    val mode: Int
) : Provider<Any> {
    /**
     * Dispatches first on mode, then on id; an id outside a branch's range (above 10 for mode 0,
     * above 4 otherwise) throws AssertionError carrying the id. A provider field that yields the
     * wrong type fails with ClassCastException at the cast.
     */
    override fun get(): Any {
        when (mode) {
            0 -> {
                when (id) {
                    0 -> {
                        return GetRunningAppsUseCase(this.singletonComponentImpl.appScannerProvider.get() as AppScanner)
                    }
                    1 -> {
                        // Scanner and resource monitor both get the suspender through the same
                        // provider field, so whether they share one instance is decided by that
                        // field, not here.
                        return AppScanner(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule), this.singletonComponentImpl.shizukuSuspenderProvider.get() as ShizukuSuspender)
                    }
                    2 -> {
                        return ShizukuSuspender(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule))
                    }
                    3 -> {
                        return MonitorResourcesUseCase(this.singletonComponentImpl.resourceMonitorProvider.get() as ResourceMonitor)
                    }
                    4 -> {
                        return ResourceMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule), this.singletonComponentImpl.shizukuSuspenderProvider.get() as ShizukuSuspender)
                    }
                    5 -> {
                        return DashboardUseCase()
                    }
                    6 -> {
                        // The controller needs both the suspender and the scanner, each fetched
                        // through its own provider field.
                        return PerformanceController(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule), this.singletonComponentImpl.shizukuSuspenderProvider.get() as ShizukuSuspender, this.singletonComponentImpl.appScannerProvider.get() as AppScanner)
                    }
                    7 -> {
                        return ThermalMonitor(this.singletonComponentImpl.eventCorrelationEngineProvider.get() as EventCorrelationEngine)
                    }
                    8 -> {
                        return EventCorrelationEngine(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule))
                    }
                    9 -> {
                        return LicenseValidator(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule), this.singletonComponentImpl.licenseApiServiceProvider.get() as LicenseApiService)
                    }
                    10 -> {
                        // Every call creates a new Moshi, OkHttpClient and Retrofit, so repeated
                        // calls do not share a connection pool; KotlinJsonAdapterFactory lets
                        // Moshi map Kotlin classes by reflection.
                        val cls: Class<LicenseApiService> = LicenseApiService::class.java
                        val inflater: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val lookup: OkHttpClient.Builder = OkHttpClient.Builder()
                        val timeUnit = TimeUnit.SECONDS
                        // Connect, write and read each get 10 seconds, so a request that stalls at
                        // every stage can wait roughly 30 seconds before OkHttp gives up.
                        val newThread: OkHttpClient = lookup.connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).writeTimeout(10L, timeUnit).build()
                        // A URL set in the system property wins over the fixed default; Retrofit
                        // rejects a base URL without a trailing slash, and relative endpoint paths
                        // resolve against it.
                        val concurrent: Retrofit = Retrofit.Builder().baseUrl(System.getProperty("cyravia.license.url") ?: "https://auth-server.example/api/v1/auth/").client(newThread).addConverterFactory(MoshiConverterFactory.create(inflater)).build()
                        // Returns a runtime proxy implementing LicenseApiService whose calls go
                        // through the client and converter above.
                        return concurrent.create(cls)
                    }
                    else -> throw AssertionError(id)
                }
            }
            else -> {
                // Any nonzero mode lands here; each view model takes its inputs from the
                // component's provider fields.
                when (id) {
                    0 -> {
                        return AppsViewModel(this.singletonComponentImpl.getRunningAppsUseCaseProvider.get() as GetRunningAppsUseCase, this.singletonComponentImpl.shizukuSuspenderProvider.get() as ShizukuSuspender)
                    }
                    1 -> {
                        // The dashboard view model takes the most inputs: resource monitoring,
                        // dashboard and running-apps use cases, the performance controller and the
                        // application context, in that order.
                        return DashboardViewModel(this.singletonComponentImpl.monitorResourcesUseCaseProvider.get() as MonitorResourcesUseCase, this.singletonComponentImpl.dashboardUseCaseProvider.get() as DashboardUseCase, this.singletonComponentImpl.getRunningAppsUseCaseProvider.get() as GetRunningAppsUseCase, this.singletonComponentImpl.performanceControllerProvider.get() as PerformanceController, ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationContextModule))
                    }
                    2 -> {
                        return HardwareBaselineViewModel(this.singletonComponentImpl.resourceMonitorProvider.get() as ResourceMonitor)
                    }
                    3 -> {
                        // Insights combines the resource-monitoring use case with the thermal
                        // monitor.
                        return InsightsViewModel(this.singletonComponentImpl.monitorResourcesUseCaseProvider.get() as MonitorResourcesUseCase, this.singletonComponentImpl.thermalMonitorProvider.get() as ThermalMonitor)
                    }
                    4 -> {
                        return LicenseAuthViewModel(this.singletonComponentImpl.licenseValidatorProvider.get() as LicenseValidator)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }
}
