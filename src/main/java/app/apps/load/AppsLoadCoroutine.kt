package app.apps.load

import com.cyravia.app.ui.screens.apps.AppsViewModel
import kotlinx.coroutines.flow.update

suspend fun AppsViewModel.loadAppsOnce(forceRefresh: Boolean) {
    // Loading comes first so the spinner shows during the fetch; if scan throws, the state
    // stays Loading.
    appsState.update { Loading }

    val apps = runningAppsUseCase.repository.scan(forceRefresh)
    appsState.update { Success(apps) }
}
