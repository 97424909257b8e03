/*
 * Turns a Save click into background work: each invoke launches one new SaveKeyCoroutine in scope,
 * passing the same context, key and shared states, and returns at once without waiting for the
 * write.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Save" click: launches [SaveKeyCoroutine] in [scope]. */
class LaunchSaveAction(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val keyState: MutableState<Any?>,
    private val savedState: MutableState<Any?>,
    private val scope: CoroutineScope,
) : Function0<Unit> {

    override fun invoke() {
        val savedState = this.savedState
        val context = this.context
        val key = this.key
        val keyState = this.keyState
        // Repeated clicks launch independent coroutines, so two quick taps write twice; cancelling
        // scope also cancels any save still pending.
        scope.launch(
            block = SaveKeyCoroutine(context, key, keyState, savedState),
        )
    }
}
