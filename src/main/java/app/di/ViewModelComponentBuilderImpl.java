/*
 * Builds one ViewModelComponentImpl per ViewModel request. Hilt sets a SavedStateHandle and a
 * ViewModelLifecycle through the chained setters, then build checks both and fills the component's
 * five provider fields from the singleton component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws NullPointerException here, before build is reached.
        savedStateHandle = Objects.requireNonNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        viewModelLifecycle = Objects.requireNonNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // A setter that was never called leaves its field null, and this check then throws
        // IllegalStateException naming the missing type.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        ViewModelComponentImpl component = new ViewModelComponentImpl();
        // Indices 0 to 4 follow the order of names in getViewModelKeys, and the third argument 1
        // marks these as ViewModel providers; unlike the singleton providers, they are not wrapped
        // in DoubleCheck.
        component.appsViewModelProvider = new ServiceProvider(singletonComponent, 0, 1);
        component.dashboardViewModelProvider = new ServiceProvider(singletonComponent, 1, 1);
        component.hardwareBaselineViewModelProvider = new ServiceProvider(singletonComponent, 2, 1);
        component.insightsViewModelProvider = new ServiceProvider(singletonComponent, 3, 1);
        component.licenseAuthViewModelProvider = new ServiceProvider(singletonComponent, 4, 1);
        return component;
    }
}
