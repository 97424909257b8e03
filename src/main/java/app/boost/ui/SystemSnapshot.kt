package app.boost.ui

import com.cyravia.app.data.model.DeviceHealth
import com.cyravia.app.data.model.SystemInfo

/**
 * One reading of the live figures together with the health computed from it.
 */
data class SystemSnapshot(
    val info: SystemInfo,
    val status: DeviceHealth
)
