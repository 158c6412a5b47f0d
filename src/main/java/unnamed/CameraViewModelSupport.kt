package unnamed

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The camera settings kept between sessions. */
class CameraSettings(val preferences: CameraPreferences = CameraPreferences(BaseApplication.getInstance()))

/** The camera's stored values ("lightOn", zoom levels), in the app's default store, where the host's flash reads "lightOn". */
class CameraPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    fun getInt(key: String, default: Int) = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}

open class BaseViewModel : androidx.lifecycle.ViewModel()

/** The zoom state of the camera: total, hardware (camera) and software (view scale) zoom. */
data class ZoomState(val zoom: Float, val hardwareZoom: Float, val softwareZoom: Float)

/** Whether a recording is being played back; nothing plays on the camera screen. */
object PlaybackStatus {
    val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false)
}

/** The zoom of the camera: off (1x) or on (the camera's largest ratio). */
interface ZoomController {
    val zoom: Float
    val hardwareZoom: Float
    val softwareZoom: Float

    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    companion object {
        /** The zoom levels of the camera view model (zoomLevels); the last is its largest ratio. */
        val LEVELS = listOf(1f, 2f, 4f)
    }
}

class CameraZoomController(private val camera: CameraControl) : ZoomController {
    private var enabled = false
    override var hardwareZoom = 1f
        private set
    override val softwareZoom = 1f
    override val zoom get() = hardwareZoom * softwareZoom

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        hardwareZoom = camera.setZoomPercent(if (enabled) 100 else 0).getOrDefault(1f)
    }

    override fun isEnabled() = enabled
}

private val features get() = BaseApplication.getInstance().packageManager

internal fun CameraViewModel.queryFlashSupport() = FlashUtils.hasFlash(BaseApplication.getInstance())

internal fun CameraViewModel.queryZoomSupport() = camera.isZoomSupported()

internal fun CameraViewModel.queryMaxZoomRatio() = ZoomController.LEVELS.last()

internal fun CameraViewModel.isFlashEnabled() = torchState.value == true

internal fun CameraViewModel.isFocusEnabled() = features.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)

internal fun CameraViewModel.isExposureEnabled() = camera.isExposureSupported()

internal fun CameraViewModel.isPreviewEnabled() = camera.isRunning()

internal fun CameraViewModel.isCaptureEnabled() = !isFrozen()

internal fun CameraViewModel.isMotionSensorEnabled() = features.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

internal fun CameraViewModel.isOrientationEnabled() = features.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
