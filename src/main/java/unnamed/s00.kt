/*
 * Wraps a ReceiveChannel as a ChannelFlow. When no operator has changed the capacity, collect
 * reads the channel straight into the collector. Otherwise ChannelFlow's own path runs, which goes
 * through produceImpl and collectTo. When e is true the channel is emitted with emitAll(d), and a
 * per-instance atomic flag lets only one collection through. When e is false the channel is read
 * through receiveAsFlow and there is no once-only check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** Flow over a channel; when [e] is set the channel may be collected only once. */
class s00<T>(
    val d: ReceiveChannel<T>,
    val e: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * This field is read and written only through the companion updater f, which finds it by this
     * exact name string, so renaming it breaks the updater.
     */
    @Volatile
    private var `consumed$volatile` = 0 // 0 - not consumed yet, 1 - consumed

    override fun additionalToStringProps(): String = "channel=$d"

    override suspend fun collect(collector: FlowCollector<T>) {
        // Capacity -3: no operators were applied, so the channel is read directly
        if (capacity == -3) {
            // getAndSet returns the old value, so the first collector sees 0 and goes on, while
            // any later one sees 1 and fails.
            if (e && f.getAndSet(this, 1) == 1) {
                // may be collected only once
                error("ReceiveChannel.consumeAsFlow can be collected just once")
            }
            if (e) collector.emitAll(d) else collector.emitAll(d.receiveAsFlow())
            return
        }
        // Fallback to baseline implementation
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // No once-only check is needed here, because produceImpl has already set the flag before
        // the base class starts this producer.
        if (e) SendingCollector(scope).emitAll(d) else SendingCollector(scope).emitAll(d.receiveAsFlow())
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        s00(d, e, context, capacity, onBufferOverflow)

    /**
     * Uses the default context and capacity, so collect takes the direct channel path again.
     */
    override fun dropChannelOperators(): Flow<T> =
        s00(d, e)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        if (e && f.getAndSet(this, 1) == 1) {
            // may be collected only once
            error("ReceiveChannel.consumeAsFlow can be collected just once")
        }
        // With the default capacity, the channel itself is handed back and no extra producer
        // coroutine is started.
        return if (capacity == -3) d else super.produceImpl(scope)
    }

    companion object {
        @JvmField
        val f: AtomicIntegerFieldUpdater<s00<*>> =
            AtomicIntegerFieldUpdater.newUpdater(s00::class.java, "consumed\$volatile")
    }
}
