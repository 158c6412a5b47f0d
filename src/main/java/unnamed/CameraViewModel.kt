package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import model.Filter
import filters.FilterType
import filters.toFilter
import k7.RenderScriptManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.zenrolio.mirror.text.preview.TextListActivity
import p7.DetectedArea
import p7.DetectedAreaDetector

class CameraViewModel(
    val cameraSettings: CameraSettings = CameraSettings(),
) : BaseViewModel() {

    var cameraJob: Job? = null

    var camera: CameraControl = NoCamera
        set(value) {
            field = value
        }

    /**
     * Each query runs on the first .value access and is cached after that.
     */
    val flashSupported = lazy {
        queryFlashSupport()
    }
    val zoomSupported = lazy {
        queryZoomSupport()
    }
    val zoomMaxRatio = lazy {
        queryMaxZoomRatio()
    }

    var zoomJob: Job? = null

    /**
     * Conflated channels keep only the latest unread value, so a newer command replaces an older
     * one.
     */
    val torchCommands = Channel<Boolean>(Channel.CONFLATED)
    val torchFlow = torchCommands.receiveAsFlow()
    var isCameraReady: Boolean = true
    val torchState = MutableStateFlow<Boolean?>(false)
    val torchStateFlow = torchState.asStateFlow()
    fun updateTorch(
        enabled: Boolean,
        showIndicator: Boolean,
    ) {
        // If there is no flash or the camera is closed, the request is dropped and both state and
        // preference stay unchanged.
        when {
            !flashSupported.value -> {}
            !camera.isRunning() -> {}
            else -> {
                camera.setFlashEnabled(enabled)
                torchState.value = enabled
                // "lightOn" is persisted only when showIndicator is true.
                if (showIndicator) cameraSettings.preferences.putBoolean("lightOn", enabled)
            }
        }
    }

    val zoomEvents = Channel<Float>(Channel.CONFLATED)
    val zoomEventsFlow = zoomEvents.receiveAsFlow()

    val focusEvents = Channel<Int>(Channel.CONFLATED)
    val focusEventsFlow = focusEvents.receiveAsFlow()

    val exposureEvents = Channel<Int>(Channel.CONFLATED)
    val exposureEventsFlow = exposureEvents.receiveAsFlow()

    val cameraZoomState = MutableStateFlow<ZoomState?>(null)
    val zoomStateHolder = cameraZoomState.asStateFlow()

    val zoomLevels = MutableStateFlow(ZoomController.LEVELS)
    val zoomLevelsFlow = zoomLevels.asStateFlow()

    /**
     * replay = 1 lets late collectors receive the latest purchase state.
     */
    val purchaseUpdates = MutableSharedFlow<Boolean>(replay = 1)
    val purchaseUpdatesFlow = purchaseUpdates.asSharedFlow()

    val cameraEvents = Channel<Unit>(Channel.CONFLATED)
    val cameraEventsFlow = cameraEvents.receiveAsFlow()

    val flashState: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    val flashStateFlow: StateFlow<Boolean?> = flashState.asStateFlow()

    val isPlayingFlow: StateFlow<Boolean> = PlaybackStatus.isPlayingFlow

    /**
     * Bound to the camera present at first access. Assigning camera later does not rebind it.
     */
    val cameraZoom: ZoomController by lazy { CameraZoomController(camera) }
    val flashLazy = lazy { isFlashEnabled() }
    val focusLazy = lazy { isFocusEnabled() }
    val exposureLazy = lazy { isExposureEnabled() }
    val previewLazy = lazy { isPreviewEnabled() }
    val captureLazy = lazy { isCaptureEnabled() }
    val sensorLazy = lazy { isMotionSensorEnabled() }
    val orientationLazy = lazy { isOrientationEnabled() }

    /**
     * Emits at construction so the replay slot holds a value before anyone collects.
     */
    init {
        refreshPurchaseState()
    }

    fun refreshPurchaseState() {
        val products = ProductCatalog.products
        val purchaseManager = PurchaseManager.requireInstance()
        // Emits true when no catalog product is available. An empty catalog also yields true.
        purchaseUpdates.tryEmit(
            !products.any {
                purchaseManager.isProductAvailable(it)
            }
        )
    }

    fun setZoomEnabled(enable: Boolean) {
        cameraZoom.setEnabled(enable)
        // Saved after toggling so the persisted zoom values match the new state.
        saveZoomState()
        if (camera.isRunning()) camera.focus()
        // Read before launching, so the value sent is the zoom at the time of this call.
        val zoom = cameraZoom.zoom
        viewModelScope.launch(Dispatchers.Default) {
            zoomEvents.send(zoom)
        }
    }

    suspend fun awaitCameraState() = camera.getCapabilitiesAsync()

    fun saveZoomState() {
        val currentZoom = cameraZoom.zoom
        // Stores the total, hardware and software zoom under separate keys.
        cameraSettings.preferences.apply {
            putFloat(
                "CAMERA_ZOOM",
                currentZoom,
            )
            putFloat(
                "CAMERA_HARDWARE_ZOOM",
                cameraZoom.hardwareZoom,
            )
            putFloat(
                "CAMERA_SOFTWARE_ZOOM",
                cameraZoom.softwareZoom
            )
        }
    }

    /** The frame shown while the preview is frozen; null while it runs. */
    val previewState = MutableStateFlow<Bitmap?>(null)
    val frozenState = MutableStateFlow(false)
    val previewEvents = MutableStateFlow(1f)
    val filterState = MutableStateFlow<Filter>(FilterType.NORMAL.toFilter())
    val rotationState = MutableStateFlow<Matrix?>(null)
    val messages = Channel<Int>(Channel.CONFLATED)
    val messageEvents = messages.receiveAsFlow()
    val commands = Channel<RectF>(Channel.CONFLATED)
    val commandEvents = commands.receiveAsFlow()
    val saveEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shareEvents = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    val toastEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val logEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    var saveJob: Job? = null
    var frozenBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null

    fun isFrozen() = frozenState.value

    /** Points tapped on the live preview (MultiActionFunction 0); a conflated channel keeps the last. */
    val tapPoints = Channel<PointF>(Channel.CONFLATED)

    /**
     * ResumeAction lets the preview run again. A FreezeAction only takes effect with the frame
     * (see [freeze]), so the model is not frozen right after it.
     */
    fun onAction(action: Any) {
        if (action == ResumeAction) {
            frozenState.value = false
            previewState.value = null
            clearDetectedAreas()
        }
    }

    /** The preview is frozen on [frame]. */
    fun freeze(frame: Bitmap) {
        clearDetectedAreas()
        frozenBitmap = frame
        previewState.value = updateFilter(filterState.value)
        frozenState.value = true
    }

    /**
     * [filter] becomes the chosen one and is applied to the frozen frame (NORMAL shows the frame
     * as it is); null while nothing is frozen.
     */
    fun updateFilter(filter: Filter): Bitmap? {
        filterState.value = filter
        val frame = frozenBitmap ?: return null
        val type = FilterType.values()[filter.id]
        filteredBitmap = if (type == FilterType.NORMAL) null else RenderScriptManager(BaseApplication.getInstance(), frame).applyEffect(type)
        return filteredBitmap ?: frame
    }

    /** The text blocks found on the frozen frame, in its pixels (read-text button). */
    val detectedAreas = MutableStateFlow<List<DetectedArea>>(emptyList())

    /** The read-text button's toggle; the areas show while it is on. */
    val isTextModeOn = MutableStateFlow(false)
    val textNotDetectedEvents = Channel<Unit>(Channel.CONFLATED)
    var detectingJob: Job? = null

    fun isAreasDetected() = detectedAreas.value.isNotEmpty()

    fun onTextButtonClicked() {
        isTextModeOn.value = !isTextModeOn.value
    }

    /** Finds the text of the frozen frame (turned by [rotation]); none found sends the not-detected event. */
    fun detectAreas(rotation: Float) {
        // Cancels any earlier detection so its results do not overwrite those of a newer call.
        detectingJob?.cancel()
        val frame = frozenBitmap ?: return
        detectingJob = viewModelScope.launch {
            val areas = DetectedAreaDetector.detect(frame, rotation)
            // The parameter (vn.FrozenTextStateParams, lost) says whether text was found; its key is guessed.
            AnalyticsEvents.logEvent("FrozenTextState", ResultEntry("detected", areas.isNotEmpty().toString()))
            detectedAreas.value = areas
            if (areas.isEmpty()) textNotDetectedEvents.send(Unit)
        }
    }

    /** Opens the text list on the frame's texts, [selectedPosition] selected, while text mode is on. */
    val showTextListScreenEvents = Channel<TextListActivity.Config>(Channel.CONFLATED)

    fun onTextItemSelected(selectedPosition: Int) {
        val texts = detectedAreas.value.map { it.text }
        // Both the toggled flag and a non-empty text list are needed before navigating.
        if (isTextModeOn.value && texts.isNotEmpty()) {
            // The first list opens with the selected text pulsing, until the preview screen was shown.
            val showPreviewScreen = !cameraSettings.preferences.getBoolean("TEXT_PREVIEW_SCREEN_SHOWN", false)
            showTextListScreenEvents.trySend(TextListActivity.Config(texts, selectedPosition, showPreviewScreen))
        }
    }

    fun clearDetectedAreas() {
        detectingJob?.cancel()
        detectedAreas.value = emptyList()
        isTextModeOn.value = false
    }

    fun clearFrozenFrame() {
        frozenBitmap = null
        filteredBitmap = null
    }
}
