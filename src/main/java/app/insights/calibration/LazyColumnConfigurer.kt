package app.insights.calibration

import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnConfigurer internal constructor() : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds six fixed items, which appear in the list in this order.
        LazyListScope.a(scope, LazyColumnKeys.firstItem)
        LazyListScope.a(scope, LazyColumnKeys.secondItem)
        LazyListScope.a(scope, LazyColumnKeys.thirdItem)
        LazyListScope.a(scope, LazyColumnKeys.fourthItem)
        LazyListScope.a(scope, LazyColumnKeys.fifthItem)
        LazyListScope.a(scope, LazyColumnKeys.sixthItem)
    }

    internal companion object {
        /**
         * Shared single instance, since the configurer holds no state.
         */
        val DEFAULT: LazyColumnConfigurer = LazyColumnConfigurer()
    }
}
