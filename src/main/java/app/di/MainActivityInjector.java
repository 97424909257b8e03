package app.di;

import com.cyravia.app.MainActivity;

import domain.GetRunningAppsUseCase;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements d.b_2 {
    public final MainActivity mainActivity;

    public MainActivityInjector(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * The flag is set before resolving. Repeated calls therefore do nothing, and a failed
     * resolution is not retried.
     */
    @Override
    public void a() {
        MainActivity activity = mainActivity;
        if (!activity.injected) {
            activity.injected = true;
            MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
            MainActivity mainActivity2 = (MainActivity) UnsafeCasts.unsafeCast(activity);
            // This cast holds only while generatedComponent returns an ActivityComponentImpl.
            mainActivity2.viewModelFactoryHolder = (GetRunningAppsUseCase) ((ActivityComponentImpl) entryPoint).singletonComponent.singletonProvider0.get();
        }
    }
}
