/*
 * Checks the status lines a PerformanceController publishes after updateStatus, across the shield
 * being on or off, notification-policy access, and the heat and memory limits. The controller is
 * built once on a ShizukuSuspender and an AppScanner for the application. Each call feeds it a
 * SystemInfo and reads status.value straight back, so the expected lists depend on the order of
 * the setDndEnabled and access changes within the one test.
 */
package app.optimizer

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.license.AppScanner
import app.shizuku.ShizukuSuspender
import com.cyravia.app.data.model.BatteryInfo
import com.cyravia.app.data.model.RamInfo
import com.cyravia.app.data.model.SystemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DND shield's status lines (PerformanceController.updateStatus) beyond what the Dashboard test shows. */
@RunWith(RobolectricTestRunner::class)
class DndStatusLinesTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val controller = ShizukuSuspender(app).let { PerformanceController(app, it, AppScanner(app, it)) }

    /**
     * The RamInfo gets 100 as its first argument and 100 minus the percentage as its second, so 84
     * gives 16 and 85 gives 15; the battery temperature is the only other figure set.
     */
    private fun figures(ramUsedPct: Long, tempC: Float) =
        SystemInfo(ramInfo = RamInfo(100L, 100L - ramUsedPct), batteryInfo = BatteryInfo(temperatureCelsius = tempC))

    private fun linesFor(info: SystemInfo): List<String> {
        controller.updateStatus(info)
        return controller.status.value
    }

    @Test
    fun linesFollowAccessHeatAndMemory() {
        // Access is revoked before the shield is switched on, so the first enabled pass takes the
        // pending path.
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).setNotificationPolicyAccessGranted(false)
        // Switched off, nothing is computed.
        assertEquals(emptyList<String>(), linesFor(figures(90, 45f)))

        // From here every updateStatus call runs with the shield on, which is why the pending line
        // leads each list until access is granted.
        controller.setDndEnabled(true)
        // Only the pending line: the ready note follows it. Just under both limits.
        assertEquals(listOf("DND PENDING AUTHORIZATION", "BALANCED READY"), linesFor(figures(84, 41.4f)))
        // At 41.5 °C and 85 % RAM both measures are on, and the ready note is left out.
        assertEquals(
            listOf("DND PENDING AUTHORIZATION", "THERMAL COOLING ON", "HEAP COMPACTION ACTIVE"),
            linesFor(figures(85, 41.5f)),
        )

        shadowOf(app.getSystemService(NotificationManager::class.java)!!).setNotificationPolicyAccessGranted(true)
        // With access the shield line stands alone: no ready note.
        assertEquals(listOf("DND SHIELD ACTIVE"), linesFor(figures(50, 30f)))

        // Switching off is expected to empty status by itself, without a further updateStatus
        // call.
        controller.setDndEnabled(false)
        assertEquals(emptyList<String>(), controller.status.value)
    }
}
