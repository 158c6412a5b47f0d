@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collects [upstream] through a [FilteringFlowCollector] built from [transform].
 * When that collector aborts the flow, collection ends without an error.
 */
internal class SafeCollectFlow(
    private val upstream: Flow<Any?>,
    private val transform: suspend (Any?) -> Boolean
) : Flow<Any?>
{
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val newCollector = FilteringFlowCollector(transform, collector)
        try {
            upstream.collect(newCollector)
        } catch (e: AbortFlowException) {
            // Only an abort raised by this collector ends collection quietly. Others are rethrown
            // to their owner.
            if (e.owner !== newCollector) {
                throw e
            }
            // If the coroutine was cancelled meanwhile, this throws so the abort does not hide the
            // cancellation.
            coroutineContext.ensureActive()
        }
    }
}
