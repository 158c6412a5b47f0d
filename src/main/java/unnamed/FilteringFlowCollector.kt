@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Filtering flow collector
 *
 * @param T The value type
 * @property predicate The predicate a value has to satisfy
 * @property transformer The downstream collector
 */
class FilteringFlowCollector<T>(private val predicate: suspend (T) -> Boolean,
                               private val transformer: FlowCollector2<T>): FlowCollector2<T> {
    /**
     * Emits [value] downstream while the predicate holds and aborts the flow otherwise.
     */
    override suspend fun emit(value: T) {
        // The first value failing the predicate aborts collection. It and all later values never
        // reach downstream. The exception carries this collector so its abort can be told apart.
        if (!predicate(value)) {
            throw AbortFlowException(this)
        }
        transformer.emit(value)
    }
}
