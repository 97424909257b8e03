package com.cyravia.app.ui.screens.insights

import androidx.lifecycle.ViewModel
import app.insights.calibration.CalibrationIdle
import app.insights.calibration.CalibrationState
import app.license.ResourceMonitor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The STRESS TEST sub-tab: START runs CalibrationRunner (HardwareBaselineViewModelAction kind 0),
 * RECALIBRATE cancels it and returns to idle.
 */
class HardwareBaselineViewModel(val systemRepository: ResourceMonitor) : ViewModel() {
    /** Idle, the running calibration's progress, or its result. */
    val baselineState = MutableStateFlow<CalibrationState>(CalibrationIdle)

    /** The running calibration; null before the first START. */
    var baselineJob: Job? = null
}
