package app.prefs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Sets the marker property on the receiver.
 */
object ResetFlagLambda : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The receiver must be a SemanticsPropertyReceiver. The value stored under SelectableGroup is Unit, so it
     * carries no data of its own.
     */
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        val key = SemanticsProperties.SelectableGroup
        semantics.set(key, Unit)
        return Unit
    }
}
