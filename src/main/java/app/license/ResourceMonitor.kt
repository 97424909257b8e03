package app.license

import android.app.ActivityManager
import android.content.Context

import app.shizuku.ShizukuSuspender

import java.util.ArrayList

class ResourceMonitor(val context: Context, val infoSource: ShizukuSuspender) {
    /**
     * The non-null cast throws during construction if getSystemService returns null.
     */
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val samples = ArrayList<CpuSnapshot>()
    var lastSampleTime = 0L
    var lastSampleValue = 0L
}
