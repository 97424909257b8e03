package app.license

import android.app.ActivityManager
import android.content.Context

import app.apps.load.AppListLoader
import app.shizuku.ShizukuSuspender

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppScanner(val context: Context, val infoSource: ShizukuSuspender) {

    val packageManager = context.packageManager
    /**
     * The non-null cast throws during construction if getSystemService returns null.
     */
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var apps: List<AppListLoader> = emptyList()
    var scanning = false

    suspend fun scan(ignoreErrors: Boolean): Unit = withContext(Dispatchers.IO) {
    }
}
