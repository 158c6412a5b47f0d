/*
 * Imports picked images, checks that gallery image Uris still open to non-empty content, and
 * passes the results to the UI as flows. uploadImage runs at most one import at a time. A valid
 * result goes to imageUploadedAction, and an invalid one goes to a one-slot channel.
 * verifyImageIsCorrupted marks an image whose Uri fails the check and publishes it on
 * onCorruptedImageDetected. imagesWithText mirrors the text-detection store's rows.
 */
package zenvetec.mirror.view.gallery.main

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.BaseApplication as AppContext
import files.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenvetec.mirror.view.gallery.Image
import textdetection.DetectedText
import textdetection.TextDetectionStore
import kotlinx.coroutines.Job

class GalleryScreenViewModel(
    private val fileRepository: FileRepository = FileRepository,
    private val textDetectionStore: TextDetectionStore = TextDetectionStore()
) : ViewModel() {

    /**
     * Started eagerly, so collection runs for the whole lifetime of the view model. The list is
     * empty until the database first emits.
     */
    val imagesWithText: StateFlow<List<DetectedText>> = textDetectionStore.dao.observeAll()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )

    private var uploading: Job? = null

    private val _onCorruptedImageDetected = MutableStateFlow<Image?>(null)
    val onCorruptedImageDetected: Flow<Image?> = _onCorruptedImageDetected.asStateFlow()

    /**
     * As a StateFlow this holds only the latest image, and emitting a value equal to the current
     * one does not notify collectors again.
     */
    private val imageUploadedActionProp = MutableStateFlow<Image?>(null)
    val imageUploadedAction: Flow<Image?> = imageUploadedActionProp.asStateFlow()

    /**
     * With capacity one and DROP_OLDEST, send never suspends. Several failures before collection
     * collapse into one event, and each event reaches only one collector.
     */
    private val onImportBrokenImageActionProp =
        Channel<Unit>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onImportBrokenImageAction = onImportBrokenImageActionProp.receiveAsFlow()

    fun uploadImage(uri: Uri) {
        // A call made while an import is running, including its trailing delay, is dropped, not
        // queued.
        if (uploading?.isActive == true) return

        uploading = viewModelScope.launch {
            val image = fileRepository.imageImporter.importImage(uri)
            if (image != null) {
                if (isUriValid(image.uri)) {
                    imageUploadedActionProp.emit(image)
                } else {
                    onImportBrokenImageActionProp.send(Unit)
                }
            }
            // Keeps the job active for 500 ms after the outcome, so repeated calls in that window
            // are ignored.
            delay(500L)
        }
    }

    fun verifyImageIsCorrupted(image: Image) {
        if (image.isCorrupted) return

        viewModelScope.launch {
            if (!isUriValid(image.uri)) {
                image.markCorrupted()
                updateImageCorruptedState(image)
            }
        }
    }

    private suspend fun isUriValid(uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            val contentResolver = AppContext.getInstance().contentResolver
            runCatching {
                // A Uri is valid only when its descriptor opens and its size is not zero. A null
                // descriptor, any exception or a size of 0 gives false. An unknown size reported
                // as -1 still counts as valid.
                contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize != 0L } ?: false
            }.getOrDefault(false)
        }
    }

    private suspend fun updateImageCorruptedState(image: Image) {
        withContext(Dispatchers.Main) {
            _onCorruptedImageDetected.emit(image)
        }
    }
}
