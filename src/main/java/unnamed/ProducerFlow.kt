/*
 * Wraps an upstream flow in a channel-flow operator that adds no transformation of its own. When
 * the flow is fused with a new context, capacity or overflow setting, create builds a fresh
 * ProducerFlow over the same upstream flow. dropChannelOperators returns that upstream flow
 * unchanged, and flowCollect forwards its items to the collector as they are emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

class ProducerFlow<T>(
    channel: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowOperator<T, T>(channel, context, capacity, onBufferOverflow) {

    /**
     * Fusion calls this with the merged settings; the result wraps the same upstream flow, not
     * this operator.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> = ProducerFlow(flow, context, capacity, onBufferOverflow)

    override fun dropChannelOperators(): Flow<T> = flow

    /**
     * Called by the base operator to run the upstream flow; items reach the collector unmodified
     * and in order.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
