/*
 * Immutable per-app snapshot of label, icon, memory estimate and background activity counts; every
 * field except the two names has a default.
 */
package com.cyravia.app.data.model

import android.graphics.drawable.Drawable

/**
 * noiseRating is free text defaulting to "LOW", so callers must agree on its values themselves.
 */
data class AppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable? = null,
    val estimatedMemoryBytes: Long = 0,
    val isSystemApp: Boolean = false,
    val isRunning: Boolean = false,
    val hourlyWakeups: Int = 0,
    val activeSyncs: Int = 0,
    val noiseRating: String = "LOW",
    val isSuspended: Boolean = false
)
