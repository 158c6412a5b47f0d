package zenvetec.mirror.view.gallery.preview.page

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only bitmaps that have not been recycled yet
internal class BitmapFlow(private val source: Flow<Bitmap>) : Flow<Bitmap> {
    /**
     * A recycled bitmap can no longer be drawn, so it is dropped here.
     */
    override suspend fun collect(collector: FlowCollector<Bitmap>) = source.collect {
        if(!it.isRecycled) collector.emit(it)
    }
}
