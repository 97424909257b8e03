/*
 * Maps an Int to a quarter of itself by integer division, which truncates toward zero, so 10 gives
 * 2, -10 gives -2 and 3 gives 0. Every variant, and so all six companion instances, compute the
 * same result.
 */
package app.boost.ui

import kotlin.jvm.internal.Lambda

class QuarterValueLambda(arity: Int, @JvmField val variant: Int) : Lambda<Int>(arity), Function1<Int, Int> {

    companion object {

        @JvmField
        val quarterMapper0 = QuarterValueLambda(1, 0)

        @JvmField
        val quarterMapper1 = QuarterValueLambda(1, 1)

        @JvmField
        val quarterMapper2 = QuarterValueLambda(1, 2)

        @JvmField
        val quarterMapper3 = QuarterValueLambda(1, 3)

        @JvmField
        val quarterMapper4 = QuarterValueLambda(1, 4)

        @JvmField
        val quarterMapper5 = QuarterValueLambda(1, 5)
    }

    override fun invoke(value: Int): Int {
        when (variant) {
            0 -> return value / 4
            1 -> return value / 4
            2 -> return value / 4
            3 -> return value / 4
            4 -> return value / 4
            else -> return value / 4
        }
    }
}
