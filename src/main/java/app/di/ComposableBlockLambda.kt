package app.di

import app.nav.showAuthScreen
import app.ui.renderContent
import kotlin.jvm.internal.Lambda
import h0.ComposerScope

/**
 * Composable content block; [mode] selects which screen is emitted.
 */
class ComposableBlockLambda(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    /**
     * p1 must be the composer and p2 a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerScope
        // Nothing to emit when the inputs are unchanged and the composer is skipping.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            when (mode) {
                0 -> showAuthScreen(0, composer)
                else -> {
                    val content = ScreenContent.content
                    renderContent(false, composer, 384)
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances of arity 2: mode 0 shows the auth screen, mode 1 renders the content.
     */
    companion object {
        @JvmField
        val authScreenBlock = ComposableBlockLambda(2, 0)

        @JvmField
        val contentBlock = ComposableBlockLambda(2, 1)
    }
}
