/*
 * Checks in the background whether a gallery image's URI still opens to non-empty content, and if
 * not, marks the image corrupted and publishes it. verifyImageIsCorrupted skips images already
 * marked, runs the check on IO and emits on the main dispatcher.
 */
package zenvetec.mirror.view.gallery

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.BaseApplication as ApplicationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryActivityViewModel : ViewModel() {

    /**
     * Holds the last flagged image, null until one is found; as a StateFlow it drops re-emission
     * of an equal value.
     */
    private val _onCorruptedImageDetected = MutableStateFlow<Image?>(null)
    val onCorruptedImageDetected: Flow<Image?> = _onCorruptedImageDetected.asStateFlow()

    // A URI is valid when it can be opened and points to non-empty content
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun isUriValid(resolver: ContentResolver, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            // Any exception while opening counts as invalid, as do a null descriptor and a size of
            // zero.
            runCatching {
                resolver.openFileDescriptor(uri, "r")?.use { file ->
                    file.statSize != 0L
                } ?: false
            }.getOrDefault(false)
        }
    }

    private suspend fun updateImageCorruptedState(image: Image) {
        withContext(Dispatchers.Main) {
            _onCorruptedImageDetected.emit(image)
        }
    }

    fun verifyImageIsCorrupted(image: Image) {
        if (image.isCorrupted) {
            return
        }

        viewModelScope.launch {
            val isUriValid = isUriValid(ApplicationHolder.getInstance().contentResolver, image.uri)
            if (!isUriValid) {
                image.markCorrupted()
                updateImageCorruptedState(image)
            }
        }
    }
}
