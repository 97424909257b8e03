package app.boost.ui

import androidx.lifecycle.viewModelScope
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import h0.v1_2
import kotlin.jvm.internal.Lambda
import n5.b0_2
import q5.o0_2

class DashboardRefreshLambda(@JvmField val owner: DashboardViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val state: o0_2 = owner.eventFlow
                // variant 0 passes DashboardEvent.NONE to owner.eventFlow. Any other variant gives
                // b0_2.q a v1_2 built from owner.
                state.k(null, DashboardEvent.NONE)
            }

            else -> {
                val owner = this.owner
                b0_2.q(owner.viewModelScope, null, 0, v1_2(owner, null, 4), 3)
            }
        }
    }
}
