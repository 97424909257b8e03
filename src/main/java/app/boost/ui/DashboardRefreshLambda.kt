/*
 * A zero-argument callback bound to a DashboardViewModel. Its variant chooses between a
 * synchronous write to the view model's state flow and starting a coroutine that does its work
 * later.
 */
package app.boost.ui

import androidx.lifecycle.viewModelScope
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import app.coroutines.MergedSuspendBlock
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DashboardRefreshLambda(@JvmField val owner: DashboardViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val state: MutableStateFlow<Any> = owner.refreshState
                // variant 0 passes HiddenStatus to owner.refreshState. Any other variant launches
                // MergedSuspendBlock case 4 with owner.
                state.value = HiddenStatus
            }

            else -> {
                // launch returns at once; MergedSuspendBlock runs with the new coroutine scope as
                // receiver and is cancelled along with viewModelScope.
                owner.viewModelScope.launch { MergedSuspendBlock(owner, 4).invoke(this) }
            }
        }
    }
}
