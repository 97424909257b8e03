/*
 * Acts as a Boolean callback whose usage-access answer is fixed when the object is built, so
 * access granted later takes effect only through a new instance. Turning on without access only
 * opens the settings screen; otherwise the preference, the shown state and the monitor service are
 * updated in that order.
 */
package toggles

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.cyravia.app.data.gaming.PubgLaunchMonitorService

/**
 * The PUBG auto-launch switch: without usage access it opens the usage-access settings and leaves
 * the flag as it is; with it, it saves the flag, shows it, and starts or stops the launch monitor.
 */
class TriggerToggleLambda(
    private val hasUsageAccess: Boolean,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val enabledState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // Turning off never needs usage access, so it always goes through.
        if (checked && !hasUsageAccess) {
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            return
        }
        preferences.edit().putBoolean(KEY_PUBG_AUTO_LAUNCH, checked).apply()
        enabledState.value = checked
        val monitor = Intent(context, PubgLaunchMonitorService::class.java)
        if (checked) context.startService(monitor) else context.stopService(monitor)
    }

    companion object {
        const val PREFS_NAME = "cyravia_settings_prefs"
        const val KEY_PUBG_AUTO_LAUNCH = "pubg_auto_launch"
    }
}
