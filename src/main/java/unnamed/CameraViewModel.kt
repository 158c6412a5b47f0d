package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CameraViewModel(
    val cameraSettings: CameraSettings = CameraSettings(),
) : BaseViewModel() {

    var cameraJob: CoroutineJob? = null

    var camera: CameraController = DefaultCameraController()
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

    var zoomJob: CoroutineJob? = null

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
            !camera.hasFlash() -> {}
            !camera.isOpened() -> {}
            else -> {
                camera.setTorch(enabled)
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
    val zoomStateHolder = PlaybackFlags(cameraZoomState)

    val zoomLevels = MutableStateFlow(ThemeProvider.create())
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
        val purchaseManager = PurchaseManager.getInstance()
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
        if (camera.isOpened() && camera.supportsAutoFocus()) camera.autoFocus()
        // Read before launching, so the value sent is the zoom at the time of this call.
        val zoom = cameraZoom.zoom
        viewModelScope.launch(Dispatchers.Default) {
            zoomEvents.send(zoom)
        }
    }

    suspend fun awaitCameraState() = camera.awaitState()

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
}
