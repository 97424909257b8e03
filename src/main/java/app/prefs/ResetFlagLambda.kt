package app.prefs

import kotlin.jvm.internal.Lambda
import properties.PropertyDelegates
import properties.PropertyKeys
import properties.PropertyReceiver

/**
 * Sets the marker property on the receiver.
 */
object ResetFlagLambda : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The receiver must be a PropertyReceiver. The value stored under markerKey is Unit, so it
     * carries no data of its own.
     */
    override fun invoke(p1: Any?): Any? {
        val p12 = p1 as PropertyReceiver
        val delegates = PropertyDelegates.delegatedProperties
        val key = PropertyKeys.markerKey
        p12.set(key, Unit)
        return Unit
    }
}
