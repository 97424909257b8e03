/*
 * Drives the licence screen through one flow typed Any: checking, the key form with its error, or
 * verified. init runs the startup check, and validateLicense handles each submitted key.
 */
package com.cyravia.app.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.license.LicenseValidator
import auth.LicenseChecking
import auth.LicenseInputState
import auth.LicenseVerified
import app.coroutines.MergedSuspendBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The licence gate: starts checking, then shows the key form, a check in progress, or the verified
 * state. Only a key the server accepts reaches the verified state.
 */
class LicenseAuthViewModel(val licenseRepository: LicenseValidator) : ViewModel() {
    val authState = MutableStateFlow<Any>(LicenseChecking)

    init {
        // MergedSuspendBlock case 1 checks the stored key.
        viewModelScope.launch { MergedSuspendBlock(this@LicenseAuthViewModel, 1).invoke(this) }
    }

    fun validateLicense(key: String) {
        // Set before the request so the screen shows a check in progress at once.
        authState.update { LicenseChecking }
        viewModelScope.launch {
            val result = licenseRepository.checkLicense(key)
            val response = result.getOrNull()
            if (response != null && response.ok == true) {
                // Saved before the state flips, and only when ok is exactly true.
                licenseRepository.saveLicense(key)
                authState.update { LicenseVerified }
            } else {
                // The server's message comes first, then the failure's message, then fixed text. A
                // response with ok false and no message yields the fixed text.
                val message = response?.message ?: result.exceptionOrNull()?.message ?: "License validation failed"
                authState.update { LicenseInputState(key, message) }
            }
        }
    }
}
