package app.correlation

/**
 * One correlation alert: the subsystems whose figures move together, what that means and what to do.
 */
data class CorrelationCluster(
    val id: String,
    val title: String,
    val description: String,
    val severity: Severity,
    val nodes: List<Subsystem>,
    val recommendation: String,
    val actionLabel: String? = null
)
