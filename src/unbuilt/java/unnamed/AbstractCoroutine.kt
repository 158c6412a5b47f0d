package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.DispatchException

/**
 * Abstract base class for implementing coroutines.
 *
 * The coroutine is a job and at the same time the continuation of its own body.
 * Its [context] is the parent context with this job added.
 */
abstract class AbstractCoroutine<T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {
    /**
     * Initializes parent job before the context is built.
     */
    init {
        // This must stay above the context property: initializers run in declaration order, so the
        // parent job is attached before context is built.
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * Adding this job replaces any Job in the parent context, so coroutines started from this
     * scope see this coroutine as their job.
     */
    final override val context: CoroutineContext = parentContext + this
    final override val coroutineContext: CoroutineContext get() = context

    final override fun handleJobException(exception: CompletionHandlerException) {
        handleCoroutineException(context, exception)
    }

    /**
     * Invoked when the coroutine completes with an exception.
     *
     * [cause] - the exception the coroutine completed with.
     * [handled] - whether the exception was already handled.
     */
    open fun handleException(cause: Throwable, handled: Boolean) {}

    final override fun onCompletionInternal(state: Any?) {
        // Any state that is not exceptional is cast unchecked to T and treated as the result.
        if (state is CompletedExceptionally) handleException(state.cause, state.handled)
        else handleResult(state as T)
    }

    /**
     * Invoked when the coroutine completes with a value.
     */
    open fun handleResult(result: T) {}

    /**
     * Starts [block] on this coroutine with the given [receiver] according to [start].
     */
    fun <R : AbstractCoroutine<*>> dispatchCoroutine(
        start: CoroutineStart2,
        receiver: R,
        block: suspend R.() -> T
    ) {
        when (start) {
            CoroutineStart2.DEFAULT -> block.startCoroutineCancellable(receiver, this)
            // LAZY leaves the block unstarted here.
            CoroutineStart2.LAZY -> return
            // ATOMIC creates the coroutine and resumes it through the interceptor, bypassing the
            // cancellable start used by DEFAULT.
            CoroutineStart2.ATOMIC -> block.createCoroutineUnintercepted(receiver, this).intercepted()
                .resumeWith(Result.success(Unit))
            CoroutineStart2.UNDISPATCHED -> {
                // Runs the block in the current thread until its first suspension
                val value = try {
                    val currentContext = context
                    // Thread-context elements are installed for the synchronous part. The finally
                    // block restores them even when the block throws.
                    val oldValue = updateThreadContext(currentContext, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, this)
                    } finally {
                        restoreThreadContext(currentContext, oldValue)
                    }
                } catch (e: Throwable) {
                    // DispatchException is unwrapped so the coroutine completes with the
                    // underlying cause.
                    val exception = if (e is DispatchException) e.cause else e
                    resumeWith(Result.failure(exception))
                    return
                }
                // If the block suspended, completion arrives later through resumeWith from the
                // body itself.
                if (value !== COROUTINE_SUSPENDED) {
                    resumeWith(Result.success(value as T))
                }
            }
        }
    }

    // for nicer debugging
    final override fun nameString(): String =
        this::class.java.simpleName

    final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        val state = makeCompletingOnce(
            if (exception != null) CompletedExceptionally(exception) else result.getOrNull()
        )
        // COMPLETING_WAITING means completion waits on children, so afterResume runs only when a
        // final state is reached here.
        if (state === COMPLETING_WAITING) return
        afterResume(state)
    }
}
