/*
 * StatusSection colours EXCELLENT and GOOD alike, FAIR as warning, and POOR and CRITICAL as
 * critical.
 */
package com.cyravia.app.data.model

/**
 * Bucket of the Gaming Readiness score, best first; label is the text the health card shows.
 */
enum class HealthCategory(val label: String) {
    EXCELLENT("Excellent"),
    GOOD("Good"),
    FAIR("Fair"),
    POOR("Poor"),
    CRITICAL("Critical")
}
