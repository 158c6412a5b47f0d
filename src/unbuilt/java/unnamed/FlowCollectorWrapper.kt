/*
 * Ignores each incoming set and instead emits the result of sharedFilter over the shared state,
 * the enabled flag and the predicate.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorWrapper(
    private val downstream: FlowCollector<Any?>,
    private val sharedState: WorkDatabase2,
    private val enabled: Boolean,
    private val predicate: (Any?) -> Any?
) : FlowCollector<Set<*>>
{
    override suspend fun emit(value: Set<*>) {
        return downstream.emit(value = sharedFilter(sharedState, true, enabled, predicate))
    }
}
