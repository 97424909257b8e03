/*
 * Provides the settings row and the License card. SettingsItem is a full-width row that can be
 * clicked. SettingsSection keeps the key text, a saved flag and a coroutine scope in remembered
 * state, and loads the stored key once from the licence DataStore. It hands all of these to
 * LicenseKeyField, which does the editing. Because the scope comes from rememberCoroutineScope,
 * coroutines launched from it are cancelled when the card leaves composition.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import app.license.dataStore
import app.ui.compose.AppScreens
import kotlinx.coroutines.flow.first
import app.ui.theme.AppColors

/** The settings rows and the License card. */
object SettingsComponents {

    /** One settings row: icon, title and subtitle; a disabled row ignores clicks. */
    @Composable
    fun SettingsItem(
        icon: ImageVector,
        title: String,
        subtitle: String,
        enabled: Boolean = true,
        onClick: () -> Any?,
    ) {
        // clickable comes before padding, so the whole row, padding included, takes taps; with
        // enabled false, no click or ripple happens.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick() }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(24.dp), tint = AppColors.accent)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, color = AppColors.muted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** The License card: the key field over the licence DataStore's license_key, shown in a card. */
    @Composable
    fun SettingsSection(context: Context) {
        // The key is remembered, so the LaunchedEffect below sees the same key on every
        // recomposition and loads only once.
        val key = remember { stringPreferencesKey("license_key") }
        // The field starts empty and is filled when the stored key has loaded; the state is typed
        // Any? to match SaveKeyEdit.
        val keyState = remember { mutableStateOf<Any?>("") }
        val savedState = remember { mutableStateOf<Any?>(false) }
        val scope = rememberCoroutineScope()
        // The field starts with the stored key, if any
        LaunchedEffect(key) {
            // first() takes one snapshot of the stored preferences, and a missing entry gives an
            // empty field. Text typed before the load finishes is overwritten.
            keyState.value = context.dataStore.data.first()[key] ?: ""
        }
        AppScreens.AnimatedCard { LicenseKeyField(context, key, keyState, savedState, scope)() }
    }
}
