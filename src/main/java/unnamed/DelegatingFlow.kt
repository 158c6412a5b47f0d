/*
 * Wraps an upstream flow so each collection hands the downstream collector through a
 * ForwardingCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DelegatingFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ForwardingCollector(collector))
    }
}
