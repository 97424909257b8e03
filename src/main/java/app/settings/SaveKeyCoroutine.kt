/*
 * Writes the key in the background: the coroutine edits the license DataStore through SaveKeyEdit,
 * built from key and keyState, and only after that edit finishes sets savedState to true.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.compose.runtime.MutableState
import app.license.dataStore
import kotlinx.coroutines.CoroutineScope

/** Edits the license DataStore with [SaveKeyEdit], then sets [savedState] to true. */
class SaveKeyCoroutine(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val keyState: MutableState<Any?>,
    private val savedState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore: DataStore<Preferences> = this.context.dataStore
        val keyState = this.keyState
        val key = this.key
        val transform = SaveKeyEdit(key, keyState)
        // edit suspends until the change is written; if it throws, or the coroutine is cancelled
        // first, savedState keeps its old value.
        dataStore.edit(transform)
        this.savedState.value = true
    }
}
