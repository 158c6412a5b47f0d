/*
 * Casts each emitted value to a List and sends downstream whether it has any elements; a non-List
 * value throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(!(value as List<*>).isEmpty())
    }
}
