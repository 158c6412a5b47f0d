/*
 * Passes only values equal to OperationState.Error to the downstream collector; other states are
 * dropped, and a value that is not an OperationState fails the cast.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ErrorPassingCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value as OperationState == OperationState.Error) {
            downstream.emit(value)
        }
    }
}
