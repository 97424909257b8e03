/*
 * Feeds the Dashboard from three sources. A live resource flow refreshes the controller's status
 * lines and is turned into health snapshots. The controller's DND flows are exposed as they are,
 * and two boost state flows sit alongside.
 */
package com.cyravia.app.ui.screens.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.boost.ui.HiddenStatus
import app.boost.ui.SystemSnapshot
import app.domain.DashboardUseCase
import app.domain.GetRunningAppsUseCase
import app.domain.MonitorResourcesUseCase
import app.health.flow.HealthFlowCollector
import app.optimizer.PerformanceController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Dashboard: live figures with their health snapshot, the DND shield and its status lines,
 * and the boost flow.
 */
class DashboardViewModel(
    val monitorResourcesUseCase: MonitorResourcesUseCase,
    val dashboardUseCase: DashboardUseCase,
    val getRunningAppsUseCase: GetRunningAppsUseCase,
    val gamingModeManager: PerformanceController,
    val context: Context
) : ViewModel() {

    /** Boost state: HiddenStatus, BoostLoading, BoostReady(apps) or BoostCompleted. */
    val refreshState = MutableStateFlow<Any>(HiddenStatus)

    /** OptimizedStatus once a boost has been applied; null before. */
    val gamingState = MutableStateFlow<Any?>(null)

    /**
     * Each new set of figures refreshes the DND status lines and is turned into a SystemSnapshot
     * (figures and health) by HealthFlowCollector kind 3.
     */
    val healthState: StateFlow<SystemSnapshot?> = flow<SystemSnapshot?> {
        // The flow builder's own collector goes in as this, and the status lines are refreshed
        // before each set of figures reaches it. WhileSubscribed(5000) starts the figures at the
        // first collector and stops them 5 s after the last one leaves, so a rotation keeps them
        // running. The value stays null until the first snapshot.
        monitorResourcesUseCase()
            .onEach { info -> gamingModeManager.updateStatus(info) }
            .collect(HealthFlowCollector(3, this, null))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** The DND shield's status lines. */
    val dashboardState: StateFlow<List<String>> = gamingModeManager.status

    /** Whether the DND shield is switched on. */
    val dndEnabled: StateFlow<Boolean> = gamingModeManager.dndEnabled

    /** Switches the DND shield and computes its status lines from fresh figures at once. */
    fun setEnabled(enabled: Boolean) {
        // The switch is set before the launch, so the refresh below runs after it.
        gamingModeManager.setDndEnabled(enabled)
        viewModelScope.launch {
            // first() takes one set of figures and then ends that collection, so the status lines
            // follow the switch without waiting for healthState.
            gamingModeManager.updateStatus(monitorResourcesUseCase().first())
        }
    }
}
