/*
 * Runs the wrapped flow to completion and discards every value it emits.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class CollectFlowContinuation(private val flow: Flow<Any>) {

    suspend fun run() = flow.collect()
}
