/*
 * Builds a cold flow that emits a reading at once and then every two seconds until its collector
 * cancels. flowOn runs the monitor calls on the IO dispatcher, while values are still delivered in
 * the collector's context.
 */
package app.domain

import app.license.ResourceMonitor
import com.cyravia.app.data.model.SystemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Live system figures: a fresh SystemInfo from the monitor every two seconds while collected.
 */
class MonitorResourcesUseCase(val repository: ResourceMonitor) {
    operator fun invoke(): Flow<SystemInfo> = flow {
        while (true) {
            emit(repository.getSystemInfo())
            // delay is where cancellation stops this otherwise endless loop.
            delay(2000L)
        }
    }.flowOn(Dispatchers.IO)
}
