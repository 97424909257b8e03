/*
 * Holds app-scan state: the context's package and activity managers, an app list that starts
 * empty, and a scanning flag that starts false.
 */
package app.license

import android.app.ActivityManager
import android.content.Context

import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.model.AppInfo

class AppScanner(val context: Context, val infoSource: ShizukuSuspender) {

    val packageManager = context.packageManager
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var apps: List<AppInfo> = emptyList()
    var scanning = false
}
