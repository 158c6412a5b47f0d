/*
 * Re-emits upstream values but drops each one whose key is equivalent to the key of the last
 * emitted value. The first value always passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class DistinctUntilChangedFlow(
    private val upstream: Flow<Any?>,
    private val keySelector: (Any?) -> Any?,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val previous = Ref.ObjectRef<Any?>().apply {
            element = NULL // маркер отсутствия значения
        }

        upstream.collect { value ->
            val key = keySelector(value)
            val prevKey = previous.element

            if (prevKey === NULL ||
                !areEquivalent(prevKey, key)
            ) {
                // Only emitted values replace the stored key, so each value is compared with the
                // last emitted key and not the last one seen. For example, keys 1, 1, 2 emit the
                // first and third values.
                previous.element = key
                collector.emit(value)
            }
        }
    }
}
