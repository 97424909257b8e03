/*
 * Immutable battery snapshot; default construction reads 0%, not charging, 0 °C, health "Unknown".
 */
package com.cyravia.app.data.model

data class BatteryInfo(
    val percentage: Int = 0,
    val isCharging: Boolean = false,
    val temperatureCelsius: Float = 0f,
    val health: String = "Unknown"
)
