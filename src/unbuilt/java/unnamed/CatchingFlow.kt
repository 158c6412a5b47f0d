/*
 * Runs action once after upstream ends. On failure, action gets the error through
 * FlowCompletion.invokeAction and the error is then rethrown. On normal completion, action gets
 * null and may emit through a collector checked against the current coroutine context.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CatchingFlow<T>(
    val upstream: Flow<T>,
    val action: suspend (FlowCollector<T>, Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            FlowCompletion.invokeAction(RethrowingCollector(e), action, e)
            throw e
        }
        // On normal completion the action runs with a context-checked collector
        val checkedCollector = ContextCheckedCollector(collector, coroutineContext)
        try {
            action(checkedCollector, null)
        } finally {
            checkedCollector.releaseIntercepted()
        }
    }
}
