/*
 * Base for flows that run a producer coroutine feeding a channel, carrying the buffer capacity,
 * overflow policy and extra context that fuse merges with downstream operators. Collecting opens a
 * scope, starts the producer through produceIn and re-emits the channel's values. Subclasses
 * supply collectInto as the producing body and create to copy the flow with new settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.newCoroutineContext

abstract class ChannelFlow<T>(
    @JvmField
    val context: CoroutineContext,
    @JvmField
    val capacity: Int,
    @JvmField
    val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {

    // Capacity -3 marks an optional channel, -2 a buffered one.
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // This flow's own context is added last, so its elements win when keys clash with the
        // context passed in.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // Only a SUSPEND request merges with the existing settings; any other policy replaces
        // capacity and policy with the requested ones.
        if (newOverflow == BufferOverflow.SUSPEND) {
            // If this flow is optional (-3), the requested capacity wins; otherwise a requested
            // optional capacity takes this flow's, and a buffered (-2) flow keeps the requested
            // one.
            if (this.capacity != -3) {
                if (newCapacity == -3) {
                    newCapacity = this.capacity
                } else if (this.capacity != -2) {
                    // A requested default buffer (-2) yields to this flow's explicit size, so
                    // existing 5 with -2 stays 5.
                    if (newCapacity == -2) {
                        newCapacity = this.capacity
                    } else {
                        // Two explicit sizes add up, so existing 5 and requested 10 give 15; a sum
                        // past Int.MAX_VALUE wraps negative and is clamped.
                        newCapacity += this.capacity
                        if (newCapacity < 0) {
                            newCapacity = Int.MAX_VALUE
                        }
                    }
                }
            }
            newOverflow = this.onBufferOverflow
        }
        // Returning this when nothing changed avoids building an identical flow.
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this
        }
        return create(newContext, newCapacity, newOverflow)
    }

    open fun getDebugName(): String? = null

    override suspend fun collect(collector: FlowCollector<T>) {
        // coroutineScope waits for the producer and cancels it if emitting throws, so no producer
        // outlives the collect call.
        coroutineScope {
            collector.emitAll(produceIn(this))
        }
    }

    abstract suspend fun collectInto(scope: ProducerScope<T>)

    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    open fun getChannel(): Flow<T>? {
        return null
    }

    open fun produceIn(scope: CoroutineScope): ReceiveChannel<T> {
        // A channel has no optional mode, so -3 falls back to the default buffered size (-2).
        val channelCapacity = if (capacity == -3) -2 else capacity
        // ATOMIC start keeps the producer from being cancelled before it begins running, so
        // collectInto is entered.
        val start = CoroutineStart.ATOMIC
        val block: suspend ProducerScope<T>.() -> Unit = { collectInto(this) }
        val channel = Channel<T>(channelCapacity, onBufferOverflow)
        val coroutineContext = scope.newCoroutineContext(context)
        val coroutine = ProducerCoroutine(coroutineContext, channel)
        coroutine.start(start, coroutine, block)
        return coroutine
    }

    override fun toString(): String {
        val props = ArrayList<String>(4)
        val debugName = getDebugName()
        if (debugName != null) {
            props.add(debugName)
        }
        if (context !== EmptyCoroutineContext) {
            props.add("context=$context")
        }
        if (capacity != -3) {
            props.add("capacity=$capacity")
        }
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            props.add("onBufferOverflow=$onBufferOverflow")
        }
        // Example: capacity 64 with DROP_OLDEST, no context and no debug name prints as
        // SimpleName[capacity=64, onBufferOverflow=DROP_OLDEST].
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }
}
