package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProducerFlow<T>(
    channel: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND,
) : FlowOperatorBase<T>(channel, context, capacity, onBufferOverflow) {

    /**
     * Fusing with another context, capacity or overflow policy keeps the same upstream flow.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy,
    ): ChannelFlowBase<T> = ProducerFlow(flow, context, capacity, onBufferOverflow)

    override fun upstream(): Flow<T> = flow

    /**
     * Collects upstream straight into the collector, with no channel in between.
     */
    override suspend fun collectTo(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
