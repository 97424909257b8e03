/*
 * Wraps the insight pipeline, built at construction, in a view-model-scoped state flow whose first
 * value is InsightsLoading.
 */
package com.cyravia.app.ui.screens.insights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.MonitorResourcesUseCase
import app.domain.ThermalMonitor
import app.insights.calibration.InsightsLoading
import app.insights.calibration.InsightsUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The INSIGHTS sub-tab: the live figures go through the correlation rules (ThermalMonitor) and
 * come out as the clusters to show; loading until the first figures are in.
 */
class InsightsViewModel(
    val monitorResourcesUseCase: MonitorResourcesUseCase,
    val thermalMonitor: ThermalMonitor
) : ViewModel() {
    /**
     * The pipeline runs only while collected and stops 5 s after the last collector leaves. The
     * next collector restarts it from monitorResourcesUseCase.
     */
    val uiState: StateFlow<InsightsUiState> = thermalMonitor(monitorResourcesUseCase())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), InsightsLoading)
}
