/*
 * Runs as a suspend function value that receives a scope. It marks the boost completed, stores the
 * selection on the gaming-mode manager, starts the service and then sets the Dashboard to
 * optimized, in that order, so the packages are already stored when the service is started.
 */
package app.boost.ui

import android.content.Intent
import boost.BoostCompleted
import boost.OptimizedStatus
import com.cyravia.app.data.gaming.GamingModeService
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * CONFIRM & BOOST: hands the chosen packages to gaming mode, starts GamingModeService (which
 * applies them) and marks the boost completed and the Dashboard optimized.
 */
class ApplySelectionTask(private val owner: DashboardViewModel, private val selectedPackages: Set<*>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshState.value = BoostCompleted
        // The set is star-projected, so any element that is not a String is dropped; an empty
        // selection still starts the service.
        owner.gamingModeManager.pendingPackages = selectedPackages.filterIsInstance<String>().toSet()
        owner.context.startService(Intent(owner.context, GamingModeService::class.java))
        owner.gamingState.value = OptimizedStatus
    }
}
