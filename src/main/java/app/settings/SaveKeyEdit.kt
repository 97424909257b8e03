/*
 * Runs inside a DataStore edit and writes the field's current text under the given key.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** The DataStore edit of [SaveKeyCoroutine]: stores the typed key under [key]. */
class SaveKeyEdit(
    private val key: Preferences.Key<String>,
    private val keyState: MutableState<Any?>,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // The state is typed Any?, so this cast needs it to hold a String at save time.
        preferences[key] = keyState.value as String
    }
}
