package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

class LifecycleLaunchRoutine(
    val lifecycle: ObservableLifecycle,
    val scope: WorkScope,
    val block: LifecycleBlock
) {

    /**
     * Returns at once if the lifecycle is already destroyed. Otherwise it suspends until the
     * coroutine is cancelled or the observer resumes it.
     */
    suspend fun run() {
        if (lifecycle.currentState() === LifecycleStage.DESTROYED) {
            return
        } else {
            val jobRef = Ref.ObjectRef<RunningJob>()
            val observerRef = Ref.ObjectRef<LifecycleWatcher>()

            try {
                // The continuation is handed to the observer. Nothing here resumes it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val state = LifecycleStage.STARTED
                    val startEvent = LifecycleTransition.upTo(state)
                    val stopEvent = LifecycleTransition.downFrom(state)
                    val lock = WorkLocks.newLock()
                    val observer = StartedStateObserver(startEvent, jobRef, scope, stopEvent, continuation, lock, block)
                    observerRef.element = observer
                    lifecycle.addObserver(observer)
                }
            } finally {
                jobRef.element?.cancel(null)
                val observer = observerRef.element
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
