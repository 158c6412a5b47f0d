package unnamed

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import config.AppSettings
import com.zenrolio.mirror.camera.view.CameraPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import prefs.BaseSettings

/**
 * The camera session of the main screen, shared by its fragments: the camera, its start and stop
 * jobs, what it can do (zoom and exposure ranges) and the controls' values.
 */
class SessionViewModel(application: Application) : AndroidViewModel(application) {
    var startJob: Job? = null
    var stopJob: Job? = null

    private var camera: CameraControl = NoCamera
    var previewView: CameraPreview? = null
        private set

    val previewSettings = PreviewSettings()

    val cameraState = MutableStateFlow(CameraState.DEFAULT)

    /** Each camera start's result: true when the camera runs. */
    val cameraEvents = MutableSharedFlow<Boolean>(replay = 1)

    /** Zoom seek bar progress, 0..10000. */
    val zoomState = MutableStateFlow(0)

    /** The zoom's range; the first camera start fits it to the camera (RatingSurveyRoutine). */
    val zoomRange = MutableStateFlow(ZoomRange.INITIAL)

    /** The camera's exposure compensation steps; empty until it has started. */
    val exposureRange = MutableStateFlow<List<Int>>(emptyList())

    /** What the running camera can do (its torch, focus modes); null until it has started. */
    var capabilities: CameraCapabilities? = null

    /** Brightness seek bar progress, 0..100. */
    val exposureState = MutableStateFlow(50)

    /** The zoom ratio (2.0 is 2x) and exposure step the camera took last; null until it took one. */
    val zoomRatio = MutableStateFlow<Float?>(null)
    val exposureValue = MutableStateFlow<Int?>(null)

    val torchState = MutableStateFlow(false)
    val focusState = MutableStateFlow(false)
    val flashState = MutableStateFlow(false)
    val previewSize = MutableStateFlow<Size?>(null)
    val tutorialItemVisible = MutableSharedFlow<Boolean>()

    val permissionRequests = Channel<Unit>(Channel.CONFLATED)
    val permissionState: Flow<Unit> = permissionRequests.receiveAsFlow()
    val settingsRequests = Channel<Unit>(Channel.CONFLATED)
    val settingsState: Flow<Unit> = settingsRequests.receiveAsFlow()
    val navigation = Channel<ScreenEvent>(Channel.CONFLATED)
    val navigationEvents: Flow<ScreenEvent> = navigation.receiveAsFlow()
    val dialogs = Channel<Int>(Channel.CONFLATED)
    val dialogEvents: Flow<Int> = dialogs.receiveAsFlow()
    val freezeCommands = Channel<FreezeCommand>(Channel.CONFLATED)
    /** Prompts for the host screen (rating, what's new, ...); MainActivity shows them through MainActivityHandler. */
    val events = Channel<MainScreenEvent>(Channel.CONFLATED)

    /** Until the first camera start has run (RatingSurveyRoutine fits the zoom and may send a prompt then). */
    var isFirstLaunch = true
    val settings: BaseSettings = AppSettings.instance
    val zoomPromo = lazy { ZoomPromoManager() }
    val survey = lazy { SurveyManager() }
    /** The rating prompt's own preferences (whether the user reported an issue). */
    val ratingHelper = lazy { IssuePreferences() }
    /** Each start's result, as cameraEvents; nothing in this version of the screen reads it. */
    val startResults = Channel<Boolean>(Channel.CONFLATED)
    private val zoom = lazy { ZoomModel({ camera }, zoomRange, zoomState) }

    fun zoomModel(): Any = zoom.value

    fun getCamera(): CameraControl = camera

    /** Sends [event] without waiting (a newer one replaces one not yet handled). */
    fun sendEvent(event: ScreenEvent) {
        navigation.trySend(event)
    }

    /**
     * Puts the camera on [view]; a new view (the screen was made again) gets a new camera, and
     * the old one is stopped.
     */
    fun attachPreview(view: CameraPreview) {
        if (view === previewView) return
        if (camera.isRunning()) camera.stop()
        previewView = view
        camera = CameraController(getApplication(), view, view, { AppLogger.logError("CameraError", it) }, emptyArray(), cameraState.value)
    }

    /** Applies the kept zoom and/or exposure progress to the running camera. */
    fun updatePreview(zoom: Boolean, exposure: Boolean) {
        if (!camera.isRunning()) return
        if (zoom) camera.setZoomPercent(zoomState.value / 100).onSuccess { zoomRatio.value = it }
        if (exposure) camera.setExposurePercent(exposureState.value).onSuccess { exposureValue.value = it }
    }

    override fun onCleared() {
        if (camera.isRunning()) camera.stop()
    }
}

/** Whether the preview takes the kept zoom and exposure when it resumes. */
class PreviewSettings(private var enabled: Boolean = true) {
    fun isEnabled() = enabled
}

enum class FreezeCommand { FREEZE, UNFREEZE }

enum class ScreenEvent { EXIT, GALLERY, SUBSCRIPTION }
