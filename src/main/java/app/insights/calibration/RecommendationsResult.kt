package app.insights.calibration

import app.correlation.CorrelationCluster

/** The INSIGHTS sub-tab's state: loading until the first figures, then the correlation clusters. */
sealed class InsightsUiState

/** No figures yet: the sub-tab shows a spinner. */
object InsightsLoading : InsightsUiState()

/** The clusters the correlation rules give for the latest figures. */
data class RecommendationsResult(val clusters: List<CorrelationCluster>) : InsightsUiState()
