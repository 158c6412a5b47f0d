/*
 * Implements a Main dispatcher whose every operation calls fail, so dispatching, checking whether
 * dispatch is needed, delays, timeouts and limited parallelism all throw. immediate returns this
 * same instance, so the immediate variant fails the same way. The thrown message depends on
 * whether a cause was supplied, and toString reports the missing state for logging.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for the Main dispatcher when none could be loaded; every use fails.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class MissingMainDispatcher(
    val cause: Throwable?,
    val details: String? = null,
) : MainCoroutineDispatcher(), Delay {

    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        fail()
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        fail()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        fail()
    }

    /**
     * Throwing here means the failure surfaces as soon as a coroutine checks whether to dispatch,
     * before any dispatch is attempted.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        fail()
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        fail()
    }

    /**
     * With a cause, throws IllegalStateException wrapping it, with details appended after ". "
     * when present; without a cause, error throws IllegalStateException with a fixed message and
     * details is ignored.
     */
    fun fail(): Nothing {
        if (cause != null) {
            val detailsMessage = details?.let { ". $details" } ?: ""
            throw IllegalStateException("Module with the Main dispatcher had failed to initialize$detailsMessage", cause)
        }
        error("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }

    override fun toString(): String {
        // The cause appears only when present; with none the result is Dispatchers.Main[missing].
        val causeDescription = cause?.let { ", cause=$cause" } ?: ""
        return "Dispatchers.Main[missing$causeDescription]"
    }
}
