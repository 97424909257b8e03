/*
 * Selects by mode between showing the auth screen directly and wrapping it in renderContent; both
 * shared instances are built when the companion loads.
 */
package app.di

import androidx.compose.runtime.Composable
import app.nav.AppNavigation
import app.ui.renderContent

/**
 * Composable content block; [mode] selects which screen is emitted.
 */
class ComposableBlockLambda(arity: Int, val mode: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> AppNavigation.showAuthScreen()
            else -> {
                // Passed false, renderContent receives a block that runs the mode 0 instance,
                // authScreenBlock.
                renderContent(false) { authScreenBlock() }
            }
        }
    }

    companion object {
        @JvmField
        val authScreenBlock = ComposableBlockLambda(2, 0)

        @JvmField
        val contentBlock = ComposableBlockLambda(2, 1)
    }
}
