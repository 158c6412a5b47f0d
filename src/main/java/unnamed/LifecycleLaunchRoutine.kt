/*
 * Suspends while block is handed to a LifecycleJobObserver registered on the lifecycle, unless the
 * lifecycle is already DESTROYED. The observer gets the ON_START and ON_STOP events from upTo and
 * downFrom for STARTED, along with the scope, a mutex, block, the continuation and jobRef. run
 * stays suspended until that continuation resumes or the caller is cancelled. Either way, the
 * finally block cancels any job left in jobRef and removes the observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle as ObservableLifecycle
import androidx.lifecycle.Lifecycle.Event.Companion as LifecycleTransition
import androidx.lifecycle.Lifecycle.State as LifecycleStage
import androidx.lifecycle.LifecycleEventObserver as LifecycleWatcher
import kotlinx.coroutines.CoroutineScope as WorkScope
import kotlinx.coroutines.Job as RunningJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import unnamed.LifecycleJobObserver as StartedStateObserver
import kotlin.jvm.internal.Ref

class LifecycleLaunchRoutine(
    val lifecycle: ObservableLifecycle,
    val scope: WorkScope,
    val block: suspend WorkScope.() -> Unit
) {

    suspend fun run() {
        if (lifecycle.currentState === LifecycleStage.DESTROYED) {
            return
        } else {
            // Refs let the suspend lambda and the finally block share state; observerRef stays
            // null if setup throws before an observer is built.
            val jobRef = Ref.ObjectRef<RunningJob?>()
            val observerRef = Ref.ObjectRef<LifecycleWatcher>()

            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val state = LifecycleStage.STARTED
                    val startEvent = LifecycleTransition.upTo(state)!!
                    val stopEvent = LifecycleTransition.downFrom(state)!!
                    val lock = Mutex()
                    val observer = StartedStateObserver(startEvent, jobRef, scope, stopEvent, continuation, lock, block)
                    observerRef.element = observer
                    lifecycle.addObserver(observer)
                }
            } finally {
                // Runs on both normal resume and cancellation, so a job still held in jobRef never
                // outlives run.
                jobRef.element?.cancel(null)
                val observer = observerRef.element
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
