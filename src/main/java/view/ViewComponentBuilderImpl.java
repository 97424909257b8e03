/*
 * Builds the Hilt view component: view() must run first with a non-null view, because build()
 * throws when none was set, and build() then returns a new ViewComponentImpl constructed without
 * the stored view.
 */
package view;

import android.view.View;

import app.di.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Serves activity views and fragment views alike, as ViewComponentImpl implements both components.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
