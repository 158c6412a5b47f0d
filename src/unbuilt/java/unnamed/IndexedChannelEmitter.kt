/*
 * Forwards each emitted value into a shared channel, tagged with this emitter's fixed index so one
 * receiver can tell which source produced it. It then yields so other coroutines can run before
 * the next emit.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class IndexedChannelEmitter<E>(val channel: QueueChannel<IndexedValue<E>>, val index: Int) : ValueCollector<E> {
    override suspend fun emit(value: E) {
        channel.send(IndexedValue(index, value))
        // Hands the thread over to other coroutines before the next value is emitted
        suspendCoroutineUninterceptedOrReturn<Unit> yielding@{ continuation ->
            val context = continuation.context
            checkContextActive(context)
            // Without a dispatching continuation there is nothing to yield to, so emit returns at
            // once.
            val dispatched = interceptContinuation(continuation) as? DispatchingContinuation
                ?: return@yielding Unit
            val dispatcher = dispatched.dispatcher
            // A dispatcher that needs dispatch reschedules the continuation, and the call
            // suspends.
            if (isDispatchRequired(dispatcher, context)) {
                dispatched.pendingState = Unit
                dispatched.resumeMode = 1
                dispatcher.dispatchYield(context, dispatched)
                return@yielding COROUTINE_SUSPENDED
            }
            val yieldMarker = YieldMarker()
            dispatched.pendingState = Unit
            dispatched.resumeMode = 1
            dispatcher.dispatchYield(context + yieldMarker, dispatched)
            // The marker shows whether the dispatcher treated the yield as unconfined; if not, the
            // dispatch has already scheduled resumption.
            if (!yieldMarker.wasUnconfined) {
                return@yielding COROUTINE_SUSPENDED
            }
            val eventLoop = currentEventLoop()
            val queue = eventLoop.unconfinedQueue
            if (queue == null || queue.isEmpty()) {
                return@yielding Unit
            }
            // The event loop is already running unconfined tasks, so queue this one behind them
            if (eventLoop.useCount >= 4294967296L) {
                dispatched.pendingState = Unit
                dispatched.resumeMode = 1
                eventLoop.dispatchUnconfined(dispatched)
                return@yielding COROUTINE_SUSPENDED
            }
            // Runs the continuation and drains queued unconfined work inline, raising the use
            // count meanwhile and lowering it in finally even when handleFatal takes an error.
            eventLoop.incrementUseCount(true)
            try {
                dispatched.run()
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                dispatched.handleFatal(e)
            } finally {
                eventLoop.decrementUseCount(true)
            }
            Unit
        }
    }
}
