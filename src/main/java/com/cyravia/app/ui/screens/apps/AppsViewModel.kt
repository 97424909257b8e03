/*
 * Holds the Apps tab's list state, which starts at Loading, and the bridge flag. Construction runs
 * a non-forced load. Every loadApps call rereads the bridge flag before launching loadAppsOnce in
 * the view model's scope.
 */
package com.cyravia.app.ui.screens.apps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apps.load.AppsResult
import app.apps.load.Loading
import app.apps.load.loadAppsOnce
import app.domain.GetRunningAppsUseCase
import app.shizuku.ShizukuSuspender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppsViewModel(
    val runningAppsUseCase: GetRunningAppsUseCase,
    val shizukuManager: ShizukuSuspender
) : ViewModel() {
    val appsState = MutableStateFlow<AppsResult>(Loading)

    /** Whether the Shizuku bridge is on (enabled and Shizuku ready). */
    val shizukuAvailableState = MutableStateFlow(shizukuManager.isBridgeEnabled())

    init {
        loadApps(false)
    }

    fun loadApps(forceRefresh: Boolean) {
        shizukuAvailableState.value = shizukuManager.isBridgeEnabled()
        // Each call launches its own coroutine, so quick repeats can overlap.
        viewModelScope.launch { loadAppsOnce(forceRefresh) }
    }
}
