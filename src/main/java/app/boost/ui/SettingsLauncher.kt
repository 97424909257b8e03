package app.boost.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings

class SettingsLauncher(private val context: Context, private val action: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Actions 0 to 3 open a system settings screen and return Unit. Any other value opens
        // nothing.
        when (action) {
            0 -> context.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
            1 -> context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            2 -> context.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            3 -> context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        }
        return Unit
    }
}
