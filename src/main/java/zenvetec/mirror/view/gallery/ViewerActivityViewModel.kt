/*
 * Deletes the image shown in a viewer and reports its corrupted state: a one-slot channel signals
 * each successful deletion, while a boolean state flow carries the image's current corrupted flag.
 */
package zenvetec.mirror.view.gallery

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zenvetec.mirror.view.gallery.ImageDeleter

class ViewerActivityViewModel : ViewModel() {

    val changedItems: MutableSet<Uri> = linkedSetOf()

    /**
     * Capacity 1 lets a deletion signal wait for a collector; unlike a state flow, a channel
     * delivers repeated Unit values.
     */
    private val _imageDeletedCommand = Channel<Unit>(1)
    val imageDeletedCommand: Flow<Unit> = _imageDeletedCommand.receiveAsFlow()

    private val _imageCorruptedCommand = MutableStateFlow(false)
    val imageCorruptedCommand: MutableStateFlow<Boolean> = _imageCorruptedCommand

    fun deleteSingleImage(image: Image) {
        viewModelScope.launch {
            val validator = ImageDeleter.deleteImages(arrayOf(image), null)
            if (validator.isSuccess) {
                _imageDeletedCommand.send(Unit)
            }
        }
    }

    fun verifyIsImageValid(image: Image) {
        viewModelScope.launch {
            _imageCorruptedCommand.emit(image.isCorrupted)
        }
    }
}
