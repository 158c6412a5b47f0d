/*
 * Debounces a flow: an upstream value is passed to the collector only once 200 ms go by with no
 * newer value. Upstream runs in a producer coroutine. The loop holds at most one pending value and
 * races its timeout against the next channel receive, so a burst yields only its last value. The
 * internal NULL and DONE markers stand for a null value and for the end of the stream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Collect with debounce
 */
internal class DebounceCollector(private val adLoaderFactory: AdLoaderFactory,
                                 val upstream: Flow2<Any?>) {
    /**
     * Collects the upstream values, emitting a value once no newer one arrives within 200 ms
     *
     * @param scope The scope that produces the upstream values
     * @param collector Receives the debounced values
     */
    suspend fun collectWith(scope: CoroutineScope,
                        collector: FlowCollector2<Any?>) {
        // The produced channel cannot carry null, so null values travel as the NULL marker and are
        // turned back into null on emit.
        val values = scope.produce<Any> {
            upstream.collect { value -> send(value ?: NULL) }
        }
        var lastValue: Any? = null
        // A pending value of null means nothing is waiting; DONE ends the loop. Example: values at
        // 0 ms and 100 ms, then 400 ms, with the channel closing at 450 ms. The 100 ms value
        // replaces the first one and is emitted at 300 ms, and the 400 ms value is flushed when
        // the channel closes.
        while (lastValue !== DONE) {
            var timeoutMillis = 0L
            if (lastValue != null) {
                timeoutMillis = 200L
                require(timeoutMillis >= 0L) { "Debounce timeout should not be negative" }
                if (timeoutMillis == 0L) {
                    collector.emit(if (lastValue === NULL) null else lastValue)
                    lastValue = null
                }
            }
            select<Unit> {
                // The timeout clause is added only when a value is pending, so an idle loop just
                // waits for the channel.
                if (lastValue != null) {
                    onTimeout(timeoutMillis) {
                        collector.emit(if (lastValue === NULL) null else lastValue)
                        lastValue = null // Consume the value
                    }
                }
                // On close, an upstream failure is rethrown; otherwise any pending value is
                // emitted before DONE stops the loop.
                values.onReceiveCatching { result ->
                    if (result.isClosed) {
                        result.exceptionOrNull()?.let { throw it }
                        if (lastValue != null) collector.emit(if (lastValue === NULL) null else lastValue)
                        lastValue = DONE
                    } else {
                        lastValue = result.getOrThrow()
                    }
                }
            }
        }
    }
}
