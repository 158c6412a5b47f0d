package unnamed

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import zenvetec.mirror.view.gallery.Image
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Lost types of another version's preview page and its ImageEditViewModel, written from their
// calls with only the members called.

/** The activity's view model shared by the preview pages. */
class PreviewViewModel : ViewModel() {
    /** The uris of the images edited in this preview. */
    val recentUris = mutableSetOf<Uri>()

    /** The uris of the images being saved. */
    val savingUris = MutableStateFlow<Set<Uri>>(emptySet())

    /** The uri of each image once it is saved. */
    val savedImages = MutableSharedFlow<Uri>()

    /** The images a page sends back (a damaged one is sent when its placeholder shows). */
    val imageChannel = Channel<Image>()
}

/** The image editor of ImageEditViewModel (only named and created). */
class ImageEditor

/** A transform of the edited image (only named as a type). */
class ImageTransform

/** How the preview is rendered. */
enum class RenderMode { NORMAL }

/** A stored record of the image at [uri]. */
data class ImageRecord(val uri: String)

/** The store of image records. */
class ImageRecordRepository {
    val dao: Any = ImageRecordDaoImpl()
}

/**
 * The records, by uri. The other version's generated Room DAO and its schema are lost, so the
 * records are held here.
 */
class ImageRecordDaoImpl {
    private val records = mutableMapOf<String, ImageRecord>()

    fun insert(record: ImageRecord) {
        records[record.uri] = record
    }

    fun delete(uri: String) {
        records.remove(uri)
    }
}

/** Where edited bitmaps are kept. */
object ImageStorageProvider {
    fun getStorage(): ImageStorageProvider = this

    /** A copy of [bitmap]. */
    fun copyBitmap(bitmap: Bitmap): Bitmap? = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
}

/** Passes each value of the state flow on to [downstream]. */
class StateMappingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** Passes each value of the list flow on to [downstream]. */
class ListMappingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
