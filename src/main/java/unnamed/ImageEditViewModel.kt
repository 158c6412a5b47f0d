/*
 * Holds the editing screen's state for one Image. On creation it launches loadOriginal, which
 * decodes the image into sourceBitmap and calls renderPreview. renderPreview starts a job that
 * scales the source by scale and publishes the result into previewBitmap. A revision counter,
 * bumped on every render request and on clearing, keeps stale render jobs from publishing.
 * persistPreview waits for the current render before copying the preview, saveImage adds or
 * removes the image's record through the repository's DAO, and onCleared frees the bitmaps.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.core.graphics.scale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewModelScope
import imageloader.BitmapLoader
import zenvetec.mirror.view.gallery.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the image editing screen: loads the image, renders its preview and exposes UI flows.
 */
class ImageEditViewModel(
    val image: Image,
    val imageEditor: ImageEditor = ImageEditor(),
    val fileWriter: ImageRecordRepository = ImageRecordRepository(),
) : ViewModel() {

    /**
     * Latest render job: replaced and cancelled by each renderPreview, joined by persistPreview
     * and cancelled in onCleared.
     */
    var renderJob: Job? = null
    var stateFlow: Job? = null
    /**
     * Decoded original, set only by a successful load and recycled in onCleared.
     */
    var sourceBitmap: Bitmap? = null
    val previewBitmap = MutableStateFlow<Bitmap?>(null)

    /**
     * Factor used by renderScaled; at its initial 0 the computed size is zero, so the preview is
     * the source bitmap itself.
     */
    val scale = MutableStateFlow(0f)
    var transform: ImageTransform? = null
    /**
     * Bumped by each renderPreview and by onCleared; a render job publishes only if the value it
     * captured is still current.
     */
    var revision = 0L
    var renderQuality = RenderMode.NORMAL

    /**
     * RENDEZVOUS with DROP_OLDEST yields a one-slot buffer, so trySend never suspends and only the
     * newest unconsumed request is kept; previewRequests and filterRequests behave the same.
     */
    val renderRequests = Channel<Unit>(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
    val renderFlow = renderRequests.receiveAsFlow()

    val previewRequests = Channel<Unit>(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
    val previewFlow = previewRequests.receiveAsFlow()

    val pendingUri = MutableStateFlow<Uri?>(null)
    val imageUris = MappedStateFlow(pendingUri.filterNotNull())

    /**
     * Conflated, so repeated save requests before collection collapse into one; loadOriginal sends
     * here when decoding fails.
     */
    val saveRequests = Channel<Unit>(Channel.CONFLATED)
    val saveFlow = saveRequests.receiveAsFlow()

    val filterRequests = Channel<Unit>(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
    val filterFlow = filterRequests.receiveAsFlow()

    val filtersState = MutableStateFlow<List<Any>>(emptyList())

    val resultChannel = Channel<Any>(Channel.CONFLATED)
    val resultFlow = resultChannel.receiveAsFlow()

    val errorChannel = Channel<Throwable>(Channel.CONFLATED)

    val loadingState = MutableStateFlow(false)
    /**
     * Emits only after loadingState and the mapped filters have each produced a value, then
     * re-pairs on every change.
     */
    val combinedState = combine(loadingState, MappedListFlow(filtersState)) { isLoading, items ->
        isLoading to items
    }
    /**
     * combine waits for all three sources, so nothing is emitted until errorChannel has delivered
     * at least one Throwable.
     */
    val allStates = combine(filtersState, errorChannel.receiveAsFlow(), combinedState) { filters, error, state ->
        Triple(filters, error, state)
    }

    val eventChannel = Channel<Any>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    val navChannel = Channel<Any>(Channel.CONFLATED)
    val navFlow = navChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            loadOriginal()
        }
    }

    override fun onCleared() {
        // Bumping revision first means no render job can pass its revision check after clearing.
        revision++
        renderJob?.cancel()
        // The preview is recycled only when it is a separate scaled copy; when it is the source
        // itself, the recycle below frees it once.
        previewBitmap.value?.let { previewBitmap ->
            if (previewBitmap !== sourceBitmap) previewBitmap
            else null
        }?.recycle()
        sourceBitmap?.recycle()
        pendingUri.value = null
    }

    suspend fun loadOriginal() {
        // Images already marked corrupted are not decoded again.
        if (image.isCorrupted) return

        val result = BitmapLoader.load(image.uri)
        result.onSuccess {
            sourceBitmap = it
            renderPreview()
        }
        // On a failed load the image is marked corrupted and a save request is queued.
        if (result.exceptionOrNull() != null) {
            image.markCorrupted()
            saveRequests.trySend(Unit)
        }
    }

    suspend fun persistPreview(): Bitmap? {
        // Joining first makes the copy come from the latest preview rather than one about to be
        // replaced.
        renderJob?.join()

        val keep = previewBitmap.value ?: return null
        val storage = ImageStorageProvider.getStorage()
        return withContext(Dispatchers.IO) {
            storage.copyBitmap(keep)
        }
    }

    fun renderPreview() {
        val source = sourceBitmap ?: return
        // Scale and revision are read before launching, so the job works with the values current
        // at the request.
        val previousScale = scale.value
        val renderRevision = ++revision

        renderJob?.cancel()
        renderJob = viewModelScope.launch {
            val rendered = renderScaled(source, previousScale)
            // A newer renderPreview or onCleared changes revision, so an outdated result is not
            // published.
            if (renderRevision == revision) {
                previewBitmap.value = rendered
            }
        }
    }

    suspend fun renderScaled(bitmap: Bitmap, scale: Float): Bitmap {
        var scaledBitmap: Bitmap? = null

        return try {
            withContext(Dispatchers.Default) {
                // Example: scale 0.5 on a 1000x600 bitmap gives 500x300; a scale small enough to
                // truncate either side to 0 returns the original unscaled.
                val width = (scale * bitmap.width).toInt()
                val height = (scale * bitmap.height).toInt()
                if (width > 0 && height > 0) {
                    scaledBitmap = bitmap.scale(
                        width = width,
                        height = height
                    )
                }
            }
            scaledBitmap ?: bitmap
        } finally {
            // A cancelled caller never receives the result, so free it here.
            with(currentCoroutineContext()[Job]) {
                // If the caller's job was cancelled, the scaled copy is recycled here unless it is
                // the source itself.
                if (this != null && !isActive) {
                    scaledBitmap?.takeIf { it !== bitmap }?.recycle()
                }
            }
        }
    }

    /**
     * Stores a record for the image when [forceSave] is set, otherwise deletes it.
     */
    suspend fun saveImage(forceSave: Boolean) {
        // The URI's string form keys the record for both insert and delete.
        val uri = image.uri.toString()
        when (forceSave) {
            true -> {
                val record = ImageRecord(uri)
                // Both branches need the repository's dao to be an ImageRecordDaoImpl; any other
                // type throws ClassCastException.
                with(fileWriter.dao as ImageRecordDaoImpl) {
                    insert(record)
                }
            }
            else -> (fileWriter.dao as ImageRecordDaoImpl).delete(uri)
        }
    }

    class MappedStateFlow(
        val source: Flow<*>,
    ) : Flow<Any?> {
        /**
         * Each collect starts a fresh collection of source, routing its values through a new
         * StateMappingCollector wrapped around the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(StateMappingCollector(collector))
        }
    }

    class MappedListFlow(
        val source: Flow<*>,
    ) : Flow<Any?> {
        /**
         * Same pattern as MappedStateFlow, with ListMappingCollector around the downstream
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(ListMappingCollector(collector))
        }
    }

    // Members the other version's preview page calls, which this file lacks (written from the
    // page's calls: state holders and the flows it collects, with nothing more).

    data class PreviewState(val isLoading: Boolean)

    /**
     * Starts in the loading state until setSaving replaces it.
     */
    val previewState = MutableStateFlow(PreviewState(isLoading = true))
    var rotationAngle = 0f
    var transformation: Matrix? = null
    val shareRequests = MutableSharedFlow<Unit>()
    val landFormat = MutableStateFlow<Matrix?>(null)
    val loadFormat = MutableStateFlow<Matrix?>(null)
    val detectedAreas = MutableStateFlow<List<RectF>>(emptyList())
    val rotationEvents = MutableSharedFlow<Unit>()
    val resetRequests = MutableSharedFlow<Unit>()

    fun onTransformationChanged(matrix: Matrix) {
        // Stores a copy, so later changes to the caller's matrix do not alter the stored
        // transformation.
        transformation = Matrix(matrix)
    }

    fun onDetectedAreaClick(area: RectF) {
    }

    /** While the page's image is being saved, the preview shows as loading. */
    fun setSaving(isSaving: Boolean) {
        previewState.value = PreviewState(isLoading = isSaving)
    }

    companion object {
        /**
         * Builds the view model for the given image with the default editor and repository.
         */
        fun factory(image: Image): ViewModelProvider.Factory = viewModelFactory {
            initializer { ImageEditViewModel(image) }
        }
    }
}
