/*
 * A one-argument callback bound to a DashboardViewModel. Its variant decides how the untyped
 * argument is read: as a Set handed to a coroutine, or as a Boolean passed to setEnabled.
 */
package app.boost.ui

import androidx.lifecycle.viewModelScope
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class DashboardSelectionLambda(@JvmField val owner: DashboardViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // A value that is not a Set throws ClassCastException here; element types are not
                // checked.
                val selectedPackages = value as Set<*>
                // Launches ApplySelectionTask in owner.viewModelScope.
                owner.viewModelScope.launch(block = ApplySelectionTask(owner, selectedPackages))
            }

            else -> {
                val enabled = value as Boolean
                owner.setEnabled(enabled)
            }
        }
    }
}
