/*
 * Immutable device health summary pairing a numeric score with its HealthCategory and supporting
 * readings.
 */
package com.cyravia.app.data.model

/**
 * Only score and category are required; primaryIssue stays null when no issue is given.
 */
data class DeviceHealth(
    val score: Int,
    val category: HealthCategory,
    val primaryIssue: String? = null,
    val thermalState: String = "Optimal",
    val temperatureC: Float = 0f,
    val freeRamGb: Float = 0f,
    val activityPressure: String = "Low",
    val systemCacheUtil: Float = 0f
)
