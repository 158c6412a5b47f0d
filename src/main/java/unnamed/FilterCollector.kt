/*
 * Passes only true values to the delegate collector; false values are dropped without notice.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    val delegate: FlowCollector<Any?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            delegate.emit(value)
        }
    }
}
