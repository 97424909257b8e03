/*
 * Supplies the class-name-to-provider map that Hilt's ViewModel factory uses to create each
 * ViewModel; ViewModelComponentBuilderImpl.build sets the five provider fields before it returns
 * the component.
 */
package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public ServiceProvider appsViewModelProvider;
    public ServiceProvider dashboardViewModelProvider;
    public ServiceProvider hardwareBaselineViewModelProvider;
    public ServiceProvider insightsViewModelProvider;
    public ServiceProvider licenseAuthViewModelProvider;

    @Override
    public Map getHiltViewModelMap() {
        // LinkedHashMap keeps insertion order; with five entries the empty-map branch is never
        // taken, and an unmodifiable view is returned.
        Map map = new LinkedHashMap(5);
        map.put("com.cyravia.app.ui.screens.apps.AppsViewModel", appsViewModelProvider);
        map.put("com.cyravia.app.ui.screens.dashboard.DashboardViewModel", dashboardViewModelProvider);
        map.put("com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel", hardwareBaselineViewModelProvider);
        map.put("com.cyravia.app.ui.screens.insights.InsightsViewModel", insightsViewModelProvider);
        map.put("com.cyravia.app.ui.screens.auth.LicenseAuthViewModel", licenseAuthViewModelProvider);
        if (map.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(map);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // No ViewModel is registered for assisted creation.
        return Collections.emptyMap();
    }
}
