/*
 * Ties a suspend block to a lifecycle. On the start event it launches the block in the scope under
 * the mutex. On the stop event it cancels that job. On ON_DESTROY it resumes the waiting
 * continuation. The job holder, mutex and continuation are shared with whoever built the observer.
 * The mutex stops two runs of the block from overlapping when a new start arrives before the
 * cancelled job has finished.
 */
package unnamed

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LifecycleJobObserver : LifecycleEventObserver {
    val startWorkEvent: LifecycleEvent
    /**
     * Mutable holder for the job currently running, shared with the caller; it is null when no job
     * is running.
     */
    val launchedJob: Ref.ObjectRef<Job?>
    val scope: CoroutineScope
    val stopEvent: LifecycleEvent
    val continuation: CancellableContinuation<Unit>
    val mutex: Mutex
    val block: suspend CoroutineScope.() -> Unit

    constructor(
        startWorkEvent: LifecycleEvent,
        launchedJob: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        stopEvent: LifecycleEvent,
        continuation: CancellableContinuation<Unit>,
        mutex: Mutex,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        this.startWorkEvent = startWorkEvent
        this.launchedJob = launchedJob
        this.scope = scope
        this.stopEvent = stopEvent
        this.continuation = continuation
        this.mutex = mutex
        this.block = block
    }

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        if (event == startWorkEvent) {
            launchedJob.element = scope.launch {
                mutex.withLock { block() }
            }
            // A start event is handled on its own and is never also compared against the stop or
            // destroy events.
            return
        }
        if (event == stopEvent) {
            val element = launchedJob.element
            if (element != null) {
                element.cancel()
            }
            // Cleared even when no job had been launched, so the next start always replaces a null
            // holder.
            launchedJob.element = null
        }
        // Checked after the stop branch, so if stopEvent is ON_DESTROY the job is cancelled before
        // the continuation resumes.
        if (event == LifecycleEvent.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
