/*
 * Serves as the per-activity Hilt component. It holds the singleton and activity-retained
 * components it was created from and hands them to each builder it returns, so fragment, view
 * model and view components reach the same shared providers. The ViewModel factory path combines
 * the key set from getViewModelKeys with a fresh ViewModelComponentBuilderImpl.
 */
package app.di;

import compose.FragmentComponentBuilderImpl;

import view.ViewComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Passed to the fragment component builder so fragment components can reach back to this
     * activity component.
     */
    public final ActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // builds fragment components
        return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new builder is made on every call, and the key set tells Hilt's factory which
        // ViewModel class names it should create through that builder's component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    /**
     * These five names must match the keys in ViewModelComponentImpl.getHiltViewModelMap, or a
     * listed ViewModel has no provider to be built from.
     */
    @Override
    public Set getViewModelKeys() {
        ArrayList<String> list = new ArrayList<>(5);
        list.add("com.cyravia.app.ui.screens.apps.AppsViewModel");
        list.add("com.cyravia.app.ui.screens.dashboard.DashboardViewModel");
        list.add("com.cyravia.app.ui.screens.insights.HardwareBaselineViewModel");
        list.add("com.cyravia.app.ui.screens.insights.InsightsViewModel");
        list.add("com.cyravia.app.ui.screens.auth.LicenseAuthViewModel");
        // With five names added, neither the empty branch nor the single-element branch is taken,
        // and the result is an unmodifiable HashSet of all five.
        if (list.isEmpty()) {
            return Collections.emptySet();
        }
        if (list.size() == 1) {
            return Collections.singleton(list.get(0));
        }
        return Collections.unmodifiableSet(new HashSet<>(list));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
