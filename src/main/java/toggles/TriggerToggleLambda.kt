package toggles

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import androidx.compose.runtime.MutableState

/**
 * The PUBG auto-launch switch: without usage access it opens the usage-access settings and leaves
 * the flag as it is; with it, it saves the flag and shows it.
 */
class TriggerToggleLambda(
    private val hasUsageAccess: Boolean,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val enabledState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        if (checked && !hasUsageAccess) {
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            return
        }
        preferences.edit().putBoolean(KEY_PUBG_AUTO_LAUNCH, checked).apply()
        enabledState.value = checked
    }

    companion object {
        const val PREFS_NAME = "cyravia_settings_prefs"
        const val KEY_PUBG_AUTO_LAUNCH = "pubg_auto_launch"
    }
}
