package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects all [flows] concurrently and, once every flow has produced a value, invokes [transform]
 * with the latest values each time a batch of new values has been received.
 */
internal suspend fun <T, R> combineFlows(
    flows: Array<out Flow<T>>,
    transform: suspend (FlowCollector<R>, Array<Any?>) -> Unit,
    collector: FlowCollector<R>,
): Unit = coroutineScope {
    val size = flows.size
    if (size == 0) return@coroutineScope
    val lastValues = arrayOfNulls<Any?>(size)
    // A sentinel separates "no value yet" from a real null emitted by a flow.
    lastValues.fill(FlowMarkers.UNINITIALIZED)
    val channel = Channel<IndexedValue<Any?>>(size)

    val remaining = AtomicInteger(size)
    var absentValues = size
    repeat(size) { index ->
        launch {
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
            }
            // Closes only after the last flow completes. The receive loop below then ends once the
            // buffered values are drained.
            if (remaining.decrementAndGet() == 0) channel.close()
        }
    }

    // Epoch of the batch in which each flow last delivered a value
    val lastReceivedEpoch = ByteArray(size)
    var currentEpoch: Byte = 0
    while (true) {
        // A batch drains buffered values until one flow repeats. Each transform call therefore
        // reflects at most one new value per flow.
        ++currentEpoch
        var element = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = element.index
            val previous = lastValues[index]
            lastValues[index] = element.value
            if (previous === FlowMarkers.UNINITIALIZED) --absentValues
            // A second value from the same flow overwrites the first and ends this batch.
            if (lastReceivedEpoch[index] == currentEpoch) break
            lastReceivedEpoch[index] = currentEpoch
            element = channel.tryReceive().getOrNull() ?: break
        }
        // transform is not called until every flow has delivered at least once.
        if (absentValues == 0) {
            transform(collector, lastValues)
        }
    }
}
