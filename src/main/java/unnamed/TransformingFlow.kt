/*
 * Collects upstream through a new ProgressScaler built around the downstream collector and
 * transform on every collect call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow<T, R>(
    private val upstream: Flow<T>,
    private val transform: CameraControllersFragment
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        @Suppress("UNCHECKED_CAST")
        upstream.collect(ProgressScaler(collector as FlowCollector<Any?>, transform))
    }
}
