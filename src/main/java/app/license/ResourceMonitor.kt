/*
 * Takes a snapshot of device resources: RAM from ActivityManager, CPU use of this process, space
 * on the data partition and the sticky battery broadcast, all combined by getSystemInfo. CPU use
 * is measured between calls, so the instance keeps the last sample time, the last CPU time and a
 * short history. A fresh instance reads 0 on its first call. Each later call reads the interval
 * since the previous call on the same instance.
 */
package app.license

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.SystemClock

import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.model.BatteryInfo
import com.cyravia.app.data.model.CpuInfo
import com.cyravia.app.data.model.RamInfo
import com.cyravia.app.data.model.StorageInfo
import com.cyravia.app.data.model.SystemInfo

import java.util.ArrayList

class ResourceMonitor(val context: Context, val infoSource: ShizukuSuspender) {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    /**
     * Usage history, oldest first, capped at 30 entries by getCpuInfo.
     */
    val samples = ArrayList<CpuSnapshot>()
    /**
     * Both fields start at 0, and a zero lastSampleTime means no sample has been taken yet.
     */
    var lastSampleTime = 0L
    var lastSampleValue = 0L

    fun getSystemInfo(): SystemInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val ramInfo = RamInfo(memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.lowMemory)
        return SystemInfo(ramInfo, getCpuInfo(), getStorageInfo(), getBatteryInfo())
    }

    /**
     * Usage is the process CPU time spent since the last sample over the wall time that passed,
     * spread over all cores. The first call only records the starting point and reads 0.
     */
    private fun getCpuInfo(): CpuInfo {
        val coreCount = Runtime.getRuntime().availableProcessors()
        val now = SystemClock.elapsedRealtime()
        val cpuTime = Process.getElapsedCpuTime()
        val elapsed = now - lastSampleTime
        val usage = if (lastSampleTime > 0L && elapsed > 0L) {
            ((cpuTime - lastSampleValue).toFloat() / (elapsed * coreCount) * 100f).coerceIn(0f, 100f)
        } else 0f
        lastSampleTime = now
        lastSampleValue = cpuTime
        samples.add(CpuSnapshot(now, usage))
        // The history keeps the last 30 samples for the chart.
        while (samples.size > 30) {
            samples.removeAt(0)
        }
        return CpuInfo(usage, coreCount, samples.map { it.usagePercentage })
    }

    private fun getStorageInfo(): StorageInfo {
        val stat = StatFs(Environment.getDataDirectory().path)
        val totalBytes = stat.blockCountLong * stat.blockSizeLong
        // Free counts only blocks available to this app, so reserved blocks end up in the used
        // figure computed below.
        val freeBytes = stat.availableBlocksLong * stat.blockSizeLong
        return StorageInfo(totalBytes, freeBytes, totalBytes - freeBytes)
    }

    /**
     * Read from the sticky battery broadcast; without one the defaults stand.
     */
    private fun getBatteryInfo(): BatteryInfo {
        // A null receiver only reads the current sticky intent, and nothing is registered.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return BatteryInfo()
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Integer percent: level 45 of scale 200 gives 22, and a missing level or scale gives 0.
        val percentage = if (level >= 0 && scale > 0) level * 100 / scale else 0
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging too.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        // The broadcast gives tenths of a degree Celsius.
        val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
        // Codes not listed here, including a missing extra, map to Unknown.
        val health = when (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
            BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Failure"
            BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
            else -> "Unknown"
        }
        return BatteryInfo(percentage, isCharging, temperature, health)
    }
}
