package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Written from its callers (DelegatingFlow, FlowCollectorContinuation): hands each value on to the collector. */
internal class ForwardingCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)
}
