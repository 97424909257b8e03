package app.boost.ui

import androidx.lifecycle.viewModelScope
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import kotlin.jvm.internal.Lambda
import n5.b0_2

class DashboardSelectionLambda(@JvmField val owner: DashboardViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // A value of the wrong type throws ClassCastException. variant 0 expects a Set,
                // and any other variant expects a Boolean.
                val selectedPackages = value as Set<*>
                val owner = this.owner
                // Hands ApplySelectionTask to b0_2.q together with owner.viewModelScope.
                b0_2.q(owner.viewModelScope, null, 0, ApplySelectionTask(owner, selectedPackages, null), 3)
            }

            else -> {
                val enabled = value as Boolean
                owner.setEnabled(enabled)
            }
        }
    }
}
