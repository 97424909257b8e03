package app.prefs

import kotlin.jvm.internal.Lambda
import properties.PropertyDelegates
import properties.PropertyKeys
import properties.PropertyReceiver

/**
 * Sets the flag property on the receiver to [value].
 */
class SetFlagLambda(val `value`: Boolean) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The receiver must be a PropertyReceiver. value is written through flagKey, and the result is
     * always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val forceVisualBlind = p1 as PropertyReceiver
        val delegates = PropertyDelegates.delegatedProperties
        val key = PropertyKeys.flagKey
        val property = PropertyDelegates.delegatedProperties[17]
        key.setValue(forceVisualBlind, value)
        return Unit
    }
}
