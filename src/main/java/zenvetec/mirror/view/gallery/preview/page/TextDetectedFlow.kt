/*
 * Maps each emitted area list to whether it is non-empty, giving a Boolean that follows the
 * detection results.
 */
package zenvetec.mirror.view.gallery.preview.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import p7.DetectedArea

internal class TextDetectedFlow (private val source: Flow<List<DetectedArea>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(it.isNotEmpty())
        }
    }
}
