package com.cyravia.app.data.model

/**
 * Aggregated system information
 */
data class SystemInfo(
    val ramInfo: RamInfo = RamInfo(),
    val cpuInfo: CpuInfo = CpuInfo(),
    val storageInfo: StorageInfo = StorageInfo(),
    val batteryInfo: BatteryInfo = BatteryInfo()
)
