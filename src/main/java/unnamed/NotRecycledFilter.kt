/*
 * Passes on only bitmap events whose bitmap is not recycled and drops the rest.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import lo.BitmapEvent

class NotRecycledFilter(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a BitmapEvent throws here.
        val listItem = value as BitmapEvent
        if (!listItem.bitmap.isRecycled) {
            upstream.emit(value)
        }
    }
}
