/*
 * Holds the state of one gallery image's preview page. Init loads the bitmap once, and detectAreas
 * runs detection on it. The areas found go into a StateFlow, from which both whether text mode is
 * available and the rectangles drawn on screen are derived. One-shot UI commands (rotate, scale,
 * reset, text list, selection) go out through channels exposed with receiveAsFlow, so each command
 * reaches only one collector. Rotation clears the areas before sending its command, and onCleared
 * recycles the bitmap.
 */
package zenvetec.mirror.view.gallery.preview.page

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrolio.mirror.text.preview.TextListActivity
import config.AppConfig
import imageloader.BitmapLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zenvetec.mirror.view.gallery.Image
import k7.RenderScriptManager
import p7.DetectedAreaDetector as AreaDetector
import p7.DetectedArea
import textstore.DetectionKey
import textstore.DetectionTextStore

class GalleryPageViewModel (
    private val image: Image,
    private val appConfig: AppConfig = AppConfig(),
    private val detectionTextStore: DetectionTextStore = DetectionTextStore()
) : ViewModel() {

    /**
     * Kept so that clearDetectedAreas can cancel and await a running detection, and so that
     * detectAreas does not start a second run while one is active.
     */
    private var detectingJob: Job? = null
    /**
     * A rendezvous channel with DROP_OLDEST acts as a one-slot buffer, so send never suspends and
     * an unread command is replaced by the newest one.
     */
    private val rotateActionProp = Channel<Unit>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val rotateAction: Flow<Unit> = rotateActionProp.receiveAsFlow()

    private val scaleActionProp = Channel<Float>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scaleAction: Flow<Float> = scaleActionProp.receiveAsFlow()

    /**
     * Null until the load succeeds and again after onCleared; imageToShow skips nulls, and
     * BitmapFlow also drops recycled bitmaps.
     */
    private val bitmapToShow = MutableStateFlow<Bitmap?>(null)
    val imageToShow: Flow<Bitmap> = BitmapFlow(bitmapToShow.filterNotNull())

    private val resetViewScaleActionProp = Channel<Unit>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val resetViewScaleAction: Flow<Unit> = resetViewScaleActionProp.receiveAsFlow()

    private val detectedAreasProp = MutableStateFlow<List<DetectedArea>>(emptyList())
    private val isTextDetected: Flow<Boolean> = TextDetectedFlow(detectedAreasProp)

    /**
     * CONFLATED keeps only the latest unread signal, so repeated empty detections before
     * collection yield a single event.
     */
    private val textNotDetectedActionProp = Channel<Unit>(capacity = Channel.Factory.CONFLATED)
    val textNoteDetectedAction: Flow<Unit> = textNotDetectedActionProp.receiveAsFlow()
    private var renderScriptManager: RenderScriptManager? = null

    /**
     * Only the latest matrix is kept, and because detectedArasToShow uses combine, no rectangles
     * are emitted until a first matrix has been sent.
     */
    private val photoMatrixTransformationProp = Channel<Matrix>(capacity = Channel.Factory.CONFLATED)
    private val photoMatrixTransformation: Flow<Matrix> = photoMatrixTransformationProp.receiveAsFlow()

    private val isTextModeOnProp = MutableStateFlow(false)
    /**
     * True only when both the user toggle and the detection result agree; for example, toggling on
     * with an empty area list still yields false.
     */
    val isTextModeOn: Flow<Boolean> = combine(
        isTextModeOnProp,
        isTextDetected
    ) { isTextPreviewOnByUserSetting, canBeTurnedOn ->
        isTextPreviewOnByUserSetting && canBeTurnedOn
    }
    val detectedArasToShow: Flow<List<RectF>> = combine(
        detectedAreasProp,
        photoMatrixTransformation,
        isTextModeOn
    ) { textAreas: List<DetectedArea>,
        matrix: Matrix, isTextMode ->
        if(!isTextMode) return@combine listOf()
        // mapRect writes each area's bounds, transformed by the latest matrix, into a new RectF,
        // so area.bounds itself is never changed.
        return@combine textAreas.map { area ->
            RectF().also { matrix.mapRect(it, area.bounds) }
        }
    }

    private val showTextListScreenActionProp = Channel<TextListActivity.Config>(Channel.CONFLATED)
    val showTextListScreenAction = showTextListScreenActionProp.receiveAsFlow()

    private val showGetMoreScansScreenActionProp = Channel<Unit>(Channel.CONFLATED)
    val showGetMoreScansScreenAction: Flow<Unit> = showGetMoreScansScreenActionProp.receiveAsFlow()

    private val selectedItemActionProp = Channel<Int>(Channel.CONFLATED)
    val selectedItemAction: Flow<Int> = selectedItemActionProp.receiveAsFlow()

    init {
        viewModelScope.launch {
            showImage()
        }
    }

    /**
     * A corrupted image or a failed load leaves bitmapToShow null, so imageToShow emits nothing
     * and detectAreas returns early.
     */
    private suspend fun showImage() {
        if(image.isCorrupted)
            return

        val command = BitmapLoader.load(image.uri)

        if(command.isSuccess) {
            bitmapToShow.value = command.getOrNull()
        }
    }

    /**
     * Returns the Job so callers can join it; cancelling and awaiting detection first stops a late
     * result from being emitted after the clear.
     */
    fun clearDetectedAreas(): Job = viewModelScope.launch {
        detectingJob?.cancelAndJoin()
        detectedAreasProp.emit(emptyList())
        isTextModeOnProp.emit(false)
    }

    /**
     * Ignored when areas already exist, when a detection is still active, or before the bitmap has
     * loaded. An empty result sends the not-detected signal, and a non-empty one stores the image
     * URI.
     */
    fun detectAreas(threshold: Float) {
        if (isAreasDetected()) return
        detectingJob?.let {
            if (it.isActive) return
        }
        val bmp = bitmapToShow.value ?: return
        detectingJob = viewModelScope.launch {
            val detectedAreas = AreaDetector.detect(bmp, threshold)
            detectedAreasProp.emit(detectedAreas)
            if (detectedAreas.isEmpty()) {
                textNotDetectedActionProp.send(Unit)
            } else {
                saveDetectionStatus(true)
            }
        }
    }

    /**
     * true saves a DetectionKey for the URI string; false removes the entry by that same string.
     */
    private suspend fun saveDetectionStatus(detected: Boolean) {
        val imageUri = image.uri.toString()
        if (detected) {
            detectionTextStore.store.save(DetectionKey(imageUri))
        } else {
            detectionTextStore.store.remove(imageUri)
        }
    }

    fun isAreasDetected(): Boolean = detectedAreasProp.value.isNotEmpty()

    /**
     * Nulling the state after recycling means collectors that filter nulls receive nothing
     * further.
     */
    override fun onCleared() {
        super.onCleared()
        bitmapToShow.value?.recycle()
        bitmapToShow.value = null
        renderScriptManager?.release()
    }

    fun onPhotoPreviewMatrixChanged(matrix: Matrix) {
        photoMatrixTransformationProp.trySend(matrix)
    }

    /**
     * Areas are cleared and detection cancelled before the rotate command is sent, so old
     * rectangles are not shown over the rotated image; the stored status is removed afterwards.
     */
    fun onPhotoRotated() {
        viewModelScope.launch {
            clearDetectedAreas().join()
            rotateActionProp.send(Unit)
            saveDetectionStatus(false)
        }
    }

    /**
     * Returns early only when text mode is off, there are no texts and itemNo is non-negative; for
     * example, itemNo -1 still opens the list, with empty items.
     */
    fun onSelectText(itemNo: Int) {
        val text = detectedAreasProp.value.map(DetectedArea::text)
        if ((isTextModeOnProp.value.not() && text.isEmpty()) && itemNo >= 0)
            return

        // Stays true until the settings key has been stored as true.
        val needToShowTextTutorial = appConfig.settings
            .getBoolean("TEXT_PREVIEW_SCREEN_SHOWN", false).not()

        showTextListScreenActionProp.trySend(
            TextListActivity.Config(
                items = text,
                selected = itemNo,
                isFirstLaunch = needToShowTextTutorial
            )
        )
    }

    /**
     * Flips only the user toggle; isTextModeOn still stays false while no areas are detected.
     */
    fun onTextButtonClick() {
        isTextModeOnProp.value = isTextModeOnProp.value.not()
    }

    fun resetViewScale() {
        resetViewScaleActionProp.trySend(Unit)
    }

    fun selectItem(position: Int) {
        selectedItemActionProp.trySend(position)
    }

    fun setScale(scale: Float) {
        scaleActionProp.trySend(scale)
    }
}
