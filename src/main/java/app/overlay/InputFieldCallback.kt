package app.overlay

import kotlin.jvm.internal.Lambda

/**
 * kind records which constructor ran. It decides whether target is cast as an o2_2 state or an
 * a5.a_2 alpha provider.
 */
class InputFieldCallback : Lambda<Any?>, a5.l_2 {
    @JvmField
    val kind: Int

    @JvmField
    val enabled: Boolean

    @JvmField
    val target: Any?

    constructor(enabled: Boolean, state: o2_2, layout: t1.i_2) : super(1) {
        this.kind = 0
        this.enabled = enabled
        this.target = state
    }

    constructor(enabled: Boolean, alphaProvider: a5.a_2) : super(1) {
        this.kind = 1
        this.enabled = enabled
        this.target = alphaProvider
    }

    override fun invoke(first: Any?): Any? {
        val kind = this.kind
        var unit: n4.p_2? = n4.p_2.a
        val target = this.target
        val enabled = this.enabled
        when (kind) {
            0 -> {
                val text = first as v1.f_2
                val state = target as o2_2
                val handled: Boolean
                // While disabled, the text is ignored and false is returned.
                if (!enabled) {
                    handled = false
                } else {
                    val session = state.e
                    val onValueChange = state.t
                    if (session != null) {
                        // With a session, the commands are applied to state.d, and the resulting
                        // value goes to the session first and then to onValueChange.
                        val commands = o4.q_2.K(b2.g_2(), b2.a_2(text, 1))
                        val value = state.d.l(commands)
                        session.a(null, value)
                        onValueChange.invoke(value)
                    } else {
                        unit = null
                    }
                    // Without an input session the text replaces the value directly.
                    if (unit == null) {
                        val newText = text.c
                        val length = newText.length
                        // Both range arguments equal the text length; for example, both are 5 for
                        // "hello".
                        onValueChange.invoke(b2.w_2(4, newText, o4.c_2.f(length, length)))
                    }
                    handled = true
                }
                return handled
            }
            else -> {
                (first as z0.g0_2).b(if (enabled) 1.0f else ((target as a5.a_2).invoke() as Number).toFloat())
                return unit
            }
        }
    }
}
