/*
 * Runs one of several unrelated suspend tasks, chosen by caseIndex. Each branch casts capturedArg
 * to the type it needs and acts on it. The CoroutineScope passed to invoke is never used. The
 * result is the branch's last expression, usually Unit. A capturedArg of the wrong type for its
 * index throws ClassCastException.
 */
package app.coroutines

import auth.LicenseInputState
import boost.BoostCompleted
import boost.BoostLoading
import boost.BoostReady
import app.license.LicenseValidator
import com.cyravia.app.MainActivity
import com.cyravia.app.data.gaming.GamingModeService
import com.cyravia.app.data.gaming.PubgLaunchMonitorService
import com.cyravia.app.ui.screens.auth.LicenseAuthViewModel
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal class MergedSuspendBlock(
    private val capturedArg: Any?,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                // Waits 16 ms first, so the callback gets a nanoTime sampled after the pause.
                delay(16L)
                val sampledAt = System.nanoTime()
                (capturedArg as (Long) -> Any?).invoke(sampledAt)
            }
            1 -> {
                val vm = capturedArg as LicenseAuthViewModel
                val current = vm.licenseRepository.license.first()
                // A missing or blank stored key resets the form with no error. A well-formed key
                // is validated again. A malformed key is cleared and the user is asked for a new
                // one.
                if (current.isNullOrBlank()) {
                    vm.authState.update { LicenseInputState("", null) }
                } else if (LicenseValidator.isValidKey(current)) {
                    vm.validateLicense(current)
                } else {
                    vm.licenseRepository.clearLicense()
                    vm.authState.update {
                        LicenseInputState("", "Saved key was invalid. Please enter a new key.")
                    }
                }
                Unit
            }
            3 -> {
                delay(100L)
                (capturedArg as MutableState<Boolean>).value = true
            }
            4 -> {
                val vm = capturedArg as DashboardViewModel
                val current = vm.refreshState.value
                // Skips the refresh while one is loading or already completed, so repeated calls
                // don't restart the 1400 ms wait.
                if (current !is BoostLoading && current !is BoostCompleted) {
                    vm.refreshState.value = BoostLoading
                    delay(1400L)
                    val ready = vm.getRunningAppsUseCase(false)
                        .filterNot { app -> app.isSystemApp || app.isSuspended }
                    vm.refreshState.value = BoostReady(ready)
                }
                Unit
            }
            6 -> {
                val flow = capturedArg as Flow<*>
                flow.collect()
            }
            9 -> {
                try {
                    val useCase = (capturedArg as MainActivity).getRunningAppsUseCase
                    useCase.invoke(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            10 -> {
                val service = capturedArg as GamingModeService
                val manager = service.gamingModeManager
                manager.applyGameOptimizations()
                // Keeps the optimizations for 7,200,000 ms (two hours) before the service stops
                // itself. If the coroutine is cancelled during this delay, stopSelf is never
                // reached.
                delay(7_200_000L)
                service.stopSelf()
            }
            else -> {
                val service = capturedArg as PubgLaunchMonitorService
                service.gamingModeManager.restoreIfPending()
                Unit
            }
        }
    }
}
