/*
 * Runs a block under a time limit in milliseconds. Both entry points capture the caller's
 * continuation in a TimeoutTask; setupTimeout then schedules the timeout on the context's delay,
 * disposes that handle when the task completes, and starts the block undispatched inside the task.
 * A limit of 0 or less throws at once in withTimeout and returns null in withTimeoutOrNull.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration

import kotlinx.coroutines.TimeoutCancellationException

fun setupTimeout(
    coroutine: TimeoutTask,
    block: Function2<Any?, Any?, Any?>
): Any? {
    val handle = Coroutines.getDelay(coroutine.continuation.context).invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
    Analytics.disposeOnCompletion(coroutine, DisposeOnCancelHandler(handle))
    return CoroutineResults.startUndispatched(coroutine, false, coroutine, block)
}

public suspend fun withTimeout(timeout: Long, block: Function2<Any?, Any?, Any?>): Any? {
    if (timeout <= 0L) throw TimeoutCancellationException("Timed out immediately")
    return suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
        setupTimeout(TimeoutTask(timeout, cont), block)
    }
}


public suspend fun withTimeoutOrNull(timeout: Long, block: Function2<Any?, Any?, Any?>): Any? {
    if (timeout <= 0L) return null

    // The task is captured so that the catch can tell this call's timeout from one raised by an
    // outer timeout.
    var coordinator: TimeoutTask? = null
    try {
        return suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            val timeoutTask = TimeoutTask(timeout, cont)
            coordinator = timeoutTask
            setupTimeout(timeoutTask, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only the timeout raised by this call is turned into null.
        if (e.coroutine !== coordinator) throw e
        return null
    }
}

public suspend fun withTimeoutOrNull(
    time: Duration,
    block: Function2<Any?, Any?, Any?>
) = withTimeoutOrNull(Coroutines.toDelayMillis(time), block)
