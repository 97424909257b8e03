/*
 * Exposes ViewParent.getParent as a one-argument function; the argument must be a ViewParent, and
 * a missing parent comes back null.
 */
package app.view

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Returns the parent of a [ViewParent].
 */
val ParentGetter: (Any?) -> Any? = object : FunctionReferenceImpl(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return (p0 as ViewParent).parent
    }
}
