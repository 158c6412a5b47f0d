/*
 * Keeps the state of a paged image preview screen in a StateFlow, and each state change stores a
 * copy of the current state. One-off events go out apart from that state: the image shown on the
 * current page through a shared flow, and a signal after a successful delete through a channel.
 * Whether premium labels show starts from the premium status in FeatureAccess and can be set
 * later.
 */
package zenvetec.mirror.view.gallery.preview.pager

import model.Filter
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import preview.PreviewScreenState
import zenvetec.mirror.view.gallery.Image
import unnamed.FeatureAccess
import zenvetec.mirror.view.gallery.ImageDeleter

class GalleryPreviewViewModel(initialState: PreviewScreenState) : ViewModel() {

    // Uris of the items that were changed on this screen.
    val changedItems = mutableSetOf<Uri>()

    private val shouldShowPremiumLabelsProp = MutableStateFlow(
        !FeatureAccess().getPremiumStatus().isActive())
    val shouldShowPremiumLabels = shouldShowPremiumLabelsProp.asStateFlow()

    private val screenStateProp = MutableStateFlow(initialState)
    /**
     * take(1) gives collectors the state at the moment they collect and then completes, so later
     * changes don't reach them.
     */
    val initialScreenState = screenStateProp.take(1)
    val screenState = screenStateProp.asStateFlow()

    /**
     * Replay of 1 lets a collector that subscribes late still get the last clicked image, and
     * tryEmit never suspends.
     */
    private val onTextButtonClickedProp = MutableSharedFlow<Image>(1)
    val onTextButtonClicked = onTextButtonClickedProp.asSharedFlow()

    /**
     * With capacity 1, each signal goes to one collector, and send suspends while an earlier
     * signal is still unread.
     */
    private val deleteImageActionProp = Channel<Unit>(1)
    val deleteImageAction = deleteImageActionProp.receiveAsFlow()

    private fun getCurrentScreenState() = screenStateProp.value

    fun activateTextDetection(value: Boolean) {
        screenStateProp.value = getCurrentScreenState().copy(isTextDetectionActive = value)
    }

    fun selectFilter(filter: Filter) {
        screenStateProp.value = getCurrentScreenState().copy(selectedFilter = filter)
    }

    fun addItemToInvalidate(uri: Uri) {
        changedItems.add(uri)
    }

    fun deleteSingleImage(item: Image) {
        viewModelScope.launch {
            val result = ImageDeleter.deleteImages(arrayOf(item), null)
            // The send below is the body of this if, so a failed delete sends no signal.
            if (result.isSuccess)
            // TODO: handle errors.
            deleteImageActionProp.send(Unit)
        }
    }

    fun onPageChanged(page: Int) {
        val currentPage = getCurrentScreenState().currentPage
        // A repeated page is ignored so that previousPage keeps the page before the last real
        // change; for example, moving from page 2 to 3 stores current 3 and previous 2, and a
        // second 3 leaves previous at 2.
        if (currentPage == page) return

        screenStateProp.value = getCurrentScreenState().copy(currentPage = page, previousPage = currentPage)
    }

    fun onTextButtonClicked() {
        getCurrentScreenState()
            .run {
                // Throws if currentPage is outside the images list.
                onTextButtonClickedProp.tryEmit(images[currentPage])
            }
    }

    fun setShouldShowPremiumLabels(value: Boolean) {
        shouldShowPremiumLabelsProp.value = value
    }
}
