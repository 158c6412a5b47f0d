package bn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lo.BitmapEvent
import unnamed.NotRecycledFilter

/**
 * The bitmap events of [source] whose bitmap is not recycled (written from CameraControllerViewModel's
 * call): the flow that hands each event to NotRecycledFilter (guessed from the two files' shapes).
 */
class NotRecycledBitmapEvents(private val source: Flow<BitmapEvent>) : Flow<BitmapEvent> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<BitmapEvent>) {
        source.collect(NotRecycledFilter(collector as FlowCollector<Any?>))
    }
}
