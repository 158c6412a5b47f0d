/*
 * Collects one flow of the array into a collector tagged with its index, and the finally block
 * counts down even when collection fails or is cancelled.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

internal suspend fun <T> collectFlow(
    flows: Array<FlowSource<T>>,
    index: Int,
    remaining: AtomicInteger,
    onComplete: ChannelHolder
) {
    try {
        flows[index].collect(IndexedCollector(onComplete, index))
    } finally {
        // The last finished collector closes the shared channel
        if (remaining.decrementAndGet() == 0) {
            EntryFactory.closeChannel(onComplete)
        }
    }
}
