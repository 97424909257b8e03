package app.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import h0.y0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Save" click: launches [SaveKeyCoroutine] in [scope]. */
class LaunchSaveAction(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val keyState: y0_2,
    private val savedState: y0_2,
    private val scope: CoroutineScope,
) : Function0<Unit> {

    override fun invoke() {
        val savedState = this.savedState
        val context = this.context
        val key = this.key
        val keyState = this.keyState
        // Each click launches a separate coroutine and returns at once; nothing here stops
        // repeated clicks from running several saves.
        scope.launch(
            block = SaveKeyCoroutine(context, key, keyState, savedState),
        )
    }
}
