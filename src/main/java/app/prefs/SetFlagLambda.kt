package app.prefs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import kotlin.jvm.internal.Lambda

/**
 * Sets the flag property on the receiver to [value].
 */
class SetFlagLambda(val value: Boolean) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The receiver must be a SemanticsPropertyReceiver. value is written through Selected, and the result is
     * always Unit.
     */
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        val key = SemanticsProperties.Selected
        val property = SemanticsPropertyReceiver::selected
        key.setValue(semantics, property, value)
        return Unit
    }
}
