/*
 * Injects MainActivity's GetRunningAppsUseCase once, when the activity's context first becomes
 * available, by pulling it from the singleton component behind the activity's generated component.
 */
package app.di;

import com.cyravia.app.MainActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.domain.GetRunningAppsUseCase;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity mainActivity;

    public MainActivityInjector(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        MainActivity activity = mainActivity;
        if (!activity.injected) {
            activity.injected = true;
            MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
            // Requires the generated component to be an ActivityComponentImpl, or a
            // ClassCastException is thrown; the cached provider gives every activity the same use
            // case instance.
            activity.getRunningAppsUseCase = (GetRunningAppsUseCase) ((ActivityComponentImpl) entryPoint).singletonComponent.getRunningAppsUseCaseProvider.get();
        }
    }
}
