/*
 * Holds the gallery grid's list of items and the screen's mode, and turns user actions into list
 * updates, mode changes and one-off commands and events. Every list change goes through
 * publishItems, and each caller passes a list that holds only images, so the current native ad is
 * inserted once per publish. Images arrive either from observe, which queries the MediaStore and
 * replaces the list, or through imagesToAdd, whose collector started in init appends each one.
 * Which images are ticked lives in each ImageItem's selectionState, while state carries the mode
 * and the count of ticked images.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import zenvetec.mirror.entity.Image
import com.zenrolio.mirror.commons.ui.base.Command
import android.net.Uri as AndroidUri
import com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItem
import com.zenrolio.zenvetec.feature.gallery.internal.item.ImageItem
import com.zenrolio.zenvetec.feature.gallery.internal.item.SelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

open class GalleryViewModel : BaseViewModel() {

    /**
     * Set by a Loaded command but only read by publishItems, so a newly loaded ad shows up on the
     * next list change rather than at once.
     */
    var nativeAd: NativeAdInfo? = null

    /**
     * Its uri is what loadAds passes to loadAd and what onSelectAllClicked looks for in the list;
     * while it is null, reloadAds loads nothing.
     */
    var selectedImage: Image? = null

    private var loadJob: Job? = null

    // Изображения, которые нужно добавить в список галереи
    val imagesToAdd = MutableSharedFlow<Image>(extraBufferCapacity = 30)

    /**
     * May hold one AdItem besides the ImageItems, so index-based reads of items count the ad as
     * well.
     */
    private val _items = MutableStateFlow<List<GalleryItem>>(emptyList())
    val items = _items.asStateFlow()

    private val _state = MutableStateFlow<ScreenState>(ScreenStateIdle())
    val state: StateFlow<ScreenState> = _state.asStateFlow()

    val adProvider by lazy(LazyThreadSafetyMode.NONE) { NativeAdController.key }

    private val text: String = ""

    /** The screen's commands (ImagePreviewOpen, ShowMainMenu, ShowDeleteDialog, ShareImages, DeleteImages). */
    val navigationChannel = Channel<Command>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each command to only one collector, and the unlimited buffer keeps
     * commands sent while no one collects.
     */
    val commands = navigationChannel.receiveAsFlow()

    /** The screen's other events (ScrollToTop, SelectAllState). */
    val eventChannel = Channel<GalleryEvent>(Channel.UNLIMITED)
    val routes = eventChannel.receiveAsFlow()

    /** The running import (ImportImageFragment ignores a new pick while one runs). */
    var importJob: Job? = null

    /**
     * observe cancels this before starting the next query, so only the latest query publishes.
     */
    private var queryJob: Job? = null

    open fun getText(): String {
        return text
    }

    init {
        val placement = AdPlacement.GALLERY
        // Commands for NON_SPECIFIED are accepted too, so commands not tied to a placement also
        // reach this gallery. Both collectors below run in viewModelScope; images pushed to
        // imagesToAdd are appended one at a time by addImageToList.
        val placements = listOf(AdPlacement.NON_SPECIFIED, placement)
        // Подписка на SharedFlow для команд рекламы
        NativeAdController.key.commands
            .filter { it.placement in placements }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)
        // Инициализация рекламы для галереи
        NativeAdController.key.setLocation(placement)
        // Подписка на поток добавляемых изображений
        imagesToAdd
            .onEach(::addImageToList)
            .launchIn(viewModelScope)
    }

    /**
     * If an earlier load is still running, it is cancelled and the grid is emptied before the new
     * one starts; the Boolean that loadAd returns is dropped here.
     */
    fun reloadAds() {
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            _items.value = emptyList()
        }
        loadJob = viewModelScope.launch {
            loadAds()
        }
    }

    private suspend fun loadAds() {
        val uri = selectedImage?.uri ?: return
        loadAd(uri)
    }

    /**
     * Обработка команд от рекламного контроллера
     */
    private fun handleNativeAdCommand(command: NativeAdController.Command) {
        // LoadFailed leaves the current ad in place, while Cleared removes it from the grid at
        // once.
        when (command) {
            is NativeAdController.Command.Loaded -> {
                nativeAd = command.ad
            }

            is NativeAdController.Command.LoadFailed -> {
            }

            is NativeAdController.Command.Cleared -> {
                clearNativeAd()
            }
        }
    }

    /**
     * index counts the shown list, ad included, and a tap on the ad is ignored. For the preview, i
     * is recounted among images only: with [img0, img1, img2, ad, img3], index 4 gives img3 and i
     * = 3. An index outside the list throws.
     */
    fun onItemClicked(index: Int) {
        val currentState = _state.value
        val item = _items.value[index]
        if (item !is ImageItem) return

        when (currentState) {
            is ScreenStateIdle -> {
                Analytics.logEvent("ImagePreviewOpen")
                val i = imageItems().indexOf(item)
                navigationChannel.trySend(
                    ImagePreviewOpen(
                        index = i,
                        images = imageItems().map { (it as ImageItem).image }
                    )
                )
            }

            is ScreenState.Select, is ScreenState.Share, is ScreenState.Delete -> {
                // In Select, Share and Delete the tap toggles the item instead of opening the
                // preview.
                viewModelScope.launch {
                    selectItem(item)
                }
            }
        }
    }

    /**
     * The new item goes to the end of the images; publishItems then puts the ad back at position
     * four or last.
     */
    private suspend fun addImageToList(image: Image) {
        val item = toImageItem(image)
        val newList = mutableListOf<GalleryItem>()
        newList.addAll(imageItems())
        newList.add(item)

        publishItems(newList)
    }

    /** The grid's item of [image]. */
    private suspend fun toImageItem(image: Image): ImageItem {
        // The existence check runs on Dispatchers.IO. When the uri does not exist, the image is
        // rebuilt with true as its second argument, and isDefault comes from that copy's
        // isCorrupted.
        val uri = image.uri
        val isUriExists = withContext(Dispatchers.IO) {
            uri.exists()
        }
        val displayImage: Image = image.takeIf { isUriExists } ?: when (image) {
            is Image.Single -> Image.Single(image.uri, true, image.fileName)
            is Image.Set -> Image.Set(image.uri, true, image.fileName)
        }

        // isDisabled is whatever loadAd reports for this uri; the default loadAd here always
        // returns false.
        val isDisabled = loadAd(image.uri)
        return ImageItem(
            image = displayImage,
            isDefault = displayImage.isCorrupted,
            isDisabled = isDisabled
        )
    }

    /**
     * Keeps the current mode and swaps only its count, e.g. Delete(2) with count 1 becomes
     * Delete(1).
     */
    private fun toScreenState(screenState: ScreenState, count: Int): ScreenState {
        return when (screenState) {
            is ScreenStateIdle -> ScreenStateIdle(count)
            is ScreenState.Share -> ScreenState.Share(count)
            is ScreenState.Delete -> ScreenState.Delete(count)
            is ScreenState.Select -> ScreenState.Select(count)
        }
    }

    /**
     * In idle mode it sends SelectAllState(true) when selectedImage's uri is not among the listed
     * images, which includes an empty list. In any other mode it ends selection instead.
     */
    fun onSelectAllClicked() {
        val screenState = state.value

        if (screenState is ScreenStateIdle) {
            // true, если выбранного изображения нет в списке
            val isMissing = imageItems().none {
                (it as ImageItem).image.uri == selectedImage?.uri
            }
            eventChannel.trySend(SelectAllState(isMissing))
            return
        }

        resetToIdle()
    }

    fun resetToIdle() {
        updateSelection(selected = false)
        _state.value = ScreenStateIdle()
    }

    /**
     * true marks every image Active and keeps its tick; false makes all of them Inactive, which
     * drops the ticks. map is used only to walk the list.
     */
    private fun updateSelection(selected: Boolean) {
        val newItems = mutableListOf<GalleryItem>()
        if (selected) {
            imageItems().map {
                newItems.add(
                    (it as ImageItem).copy(selectionState = SelectionState.Active(it.selectionState.isEdited))
                )
            }
        } else {
            imageItems().map {
                newItems.add(
                    (it as ImageItem).copy(selectionState = SelectionState.Inactive)
                )
            }
        }

        publishItems(newItems)
    }

    /**
     * A fresh mutable copy without the ad, typed as GalleryItem so callers can hand it straight to
     * publishItems.
     */
    fun imageItems(): MutableList<GalleryItem> =
        items.value.filterIsInstance<ImageItem>().toMutableList<GalleryItem>()

    /**
     * The ticked images are those whose selectionState.isEdited is true.
     */
    fun selectedImageItems(): MutableList<GalleryItem> =
        imageItems().filter { (it as ImageItem).selectionState.isEdited }
            .toMutableList()

    /**
     * Removal goes by uri, so every image whose uri is in the list is dropped, duplicates
     * included.
     */
    private fun removeImages(uris: ArrayList<Uri>) {
        if (uris.isEmpty()) return

        val newItems = imageItems()
        newItems
            .filterIsInstance<ImageItem>()
            .filter { it.image.uri in uris }
            .forEach { newItems.remove(it) }

        publishItems(newItems)
    }

    /**
     * Only the first item with this uri is removed. The list is published again even when none
     * matched.
     */
    fun removeImage(uri: Uri?) {
        if (uri == null) {
            return
        }
        val newList = imageItems().toMutableList()
        val item = newList.find { it is ImageItem && it.image.uri == uri }
        if (item != null) {
            newList.remove(item)
        }

        publishItems(newList)
    }

    /**
     * After removal the mode keeps its kind with the new count of ticked images; when none are
     * left, the screen returns to idle.
     */
    fun removeImagesByList(idList: List<Image>) {
        val imageUBValues = ArrayList<Uri>()
        var index = 0
        while (index < idList.size) {
            imageUBValues.add(idList[index].uri)
            index++
        }
        removeImages(imageUBValues)
        val selectedImageItemsCount = selectedImageItems().size

        if (selectedImageItemsCount != 0) {
            _state.value = toScreenState(_state.value, selectedImageItemsCount)
            return
        }
        this.resetToIdle()
    }

    /**
     * Enters Share or Delete with no count, then shows every image as selectable while keeping the
     * existing ticks.
     */
    fun onMenuAction(action: DotsMenuAction) {
        when (action) {
            DotsMenuAction.Share -> {
                Analytics.logEvent("GalleryDotsMenuShareClick")
                _state.value = ScreenState.Share()
            }

            DotsMenuAction.Delete -> {
                Analytics.logEvent("GalleryDotsMenuDeleteClick")
                _state.value = ScreenState.Delete()
            }
        }
        updateSelection(selected = true)
    }

    /**
     * items is changed in place and then becomes the published list, so callers must pass a list
     * they no longer use. Example: 5 images put the ad at index 3, 2 images put it at index 2, and
     * an empty list stays without an ad.
     */
    private fun publishItems(items: MutableList<GalleryItem>) {
        val ad = nativeAd?.let {
            AdItem(ad = it)
        }
        // Реклама встаёт на четвёртую позицию, а в коротком непустом списке — в конец
        if (ad != null) {
            if (items.size > 3) {
                items.add(3, ad)
            } else if (items.size > 0) {
                items.add(ad)
            }
        }
        _items.value = items
    }

    open suspend fun loadAd(uri: Uri): Boolean = false

    fun clearNativeAd() {
        this.nativeAd = null
        // The stored gallery ad is told it closed and removed from the controller's map. AdItem is
        // then filtered out without calling publishItems, so the images keep their order.
        NativeAdController.key.loadedAds[AdPlacement.GALLERY]?.adInfo?.onAdClosed()
        NativeAdController.key.loadedAds.remove(AdPlacement.GALLERY)
        _items.value = _items.value
            .filter { it !is AdItem }
            .toMutableList()
    }

    /**
     * Lists the saved images again: the MediaStore's images of the app's folder. The new list replaces
     * the shown one at once, so the grid and a tap's index keep counting the same list.
     */
    fun observe() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            // The callback fills found during query on the IO dispatcher. Each image then becomes
            // an item, with its own existence check and loadAd call, before one publish.
            val found = mutableListOf<Image>()
            withContext(Dispatchers.IO) {
                MediaStoreQuery(MediaStoreWriter(BaseApplication.getInstance().contentResolver), ImageLoadCallback(this@GalleryViewModel, 0, found)).query()
            }
            publishItems(found.mapTo(mutableListOf()) { toImageItem(it) })
        }
    }

    /** The dots button: the menu while idle, otherwise selection ends. */
    fun onSelectClick() {
        if (state.value is ScreenStateIdle) navigationChannel.trySend(ShowMainMenu) else resetToIdle()
    }

    /** The bottom panel's action in the current mode: share the selected images or ask to delete them. */
    fun onAddClick() {
        // Share sends the ticked images along; ShowDeleteDialog carries none, and idle or Select
        // send nothing.
        val images = selectedImageItems().map { (it as ImageItem).image }
        when (state.value) {
            is ScreenState.Share -> navigationChannel.trySend(ShareImages(images))
            is ScreenState.Delete -> navigationChannel.trySend(ShowDeleteDialog)
            else -> Unit
        }
    }

    fun onShareClick() = onAddClick()

    /** Ticks or unticks [item] and counts the ticked images. */
    private fun selectItem(item: ImageItem) {
        // A tap flips the tick: an unticked item becomes Active(true) and a ticked one
        // Active(false). The item is found by equality, and the count is recomputed from the newly
        // published list.
        val selected = SelectionState.Active(!item.selectionState.isEdited)
        publishItems(imageItems().map { if (it == item) item.copy(selectionState = selected) else it }.toMutableList())
        _state.value = toScreenState(_state.value, selectedImageItems().size)
    }

    /** Copies the picked image into the app's folder and lists it. */
    suspend fun processImportedImage(uri: AndroidUri) {
        // A null result from the save adds nothing. Otherwise emit may suspend while imagesToAdd's
        // 30 extra slots are full.
        val image = withContext(Dispatchers.IO) { ImageSaveTask(MediaStoreWriter(BaseApplication.getInstance().contentResolver), uri).execute() }
        if (image != null) imagesToAdd.emit(image)
    }
}
