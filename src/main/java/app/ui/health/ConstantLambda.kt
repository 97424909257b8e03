/*
 * Returns a fixed value by kind: kind 0 gives Unit, and any other kind gives 1f.
 */
package app.ui.health

class ConstantLambda(val kind: Int) : () -> Any {
    companion object {
        @JvmField
        val UNIT_ACTION = ConstantLambda(0)
        @JvmField
        val ONE_PROVIDER = ConstantLambda(1)
    }
    override fun invoke(): Any = when (kind) {
        0 -> Unit
        else -> 1f
    }
}
