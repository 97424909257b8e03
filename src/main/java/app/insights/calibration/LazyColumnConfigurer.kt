/*
 * Fills a lazy list with six fixed items, taken in order from LazyColumnKeys. The configurer holds
 * no state, so the single DEFAULT instance can serve every list.
 */
package app.insights.calibration

import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnConfigurer internal constructor() : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = LazyColumnKeys.firstItem)
        scope.item(content = LazyColumnKeys.secondItem)
        scope.item(content = LazyColumnKeys.thirdItem)
        scope.item(content = LazyColumnKeys.fourthItem)
        scope.item(content = LazyColumnKeys.fifthItem)
        scope.item(content = LazyColumnKeys.sixthItem)
    }

    internal companion object {
        val DEFAULT: LazyColumnConfigurer = LazyColumnConfigurer()
    }
}
