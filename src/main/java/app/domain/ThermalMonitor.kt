/*
 * Turns a flow of readings into a flow of results. Each collection of the returned flow collects
 * the input inside the flow builder, and a HealthFlowCollector of kind 4 emits into it. Every
 * collection shares this one engine, so the engine's state is kept across readings and across
 * collectors.
 */
package app.domain

import app.analysis.EventCorrelationEngine
import app.health.flow.HealthFlowCollector
import app.insights.calibration.RecommendationsResult
import com.cyravia.app.data.model.SystemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The Insights correlation clusters: each live reading goes through the engine's rules and comes
 * out as one RecommendationsResult.
 */
class ThermalMonitor(val engine: EventCorrelationEngine) {
    operator fun invoke(systemInfo: Flow<SystemInfo>): Flow<RecommendationsResult> = flow {
        systemInfo.collect(HealthFlowCollector(4, this, engine))
    }
}
