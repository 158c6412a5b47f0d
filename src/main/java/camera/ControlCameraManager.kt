package camera

import android.graphics.Bitmap
import com.zenrolio.mirror.camera.view.CameraPreview
import io.fotoapparat.parameter.Flash
import unnamed.CameraCapabilities
import unnamed.CameraControl
import unnamed.PreviewFilter

/** [CameraManager] over the app's [CameraControl] and the [preview] it draws into. */
class ControlCameraManager(
    private val control: CameraControl,
    private val preview: CameraPreview,
) : CameraManager {
    /** Read when the camera starts; null while it is stopped. */
    private var capabilities: CameraCapabilities? = null

    override fun currentFilter() = control.getPreviewFilter() ?: PreviewFilter.NORMAL

    override fun isStarted() = control.isRunning()

    override fun applyFilter(filter: PreviewFilter) = control.setPreviewFilter(filter)

    override fun hasFlash() = capabilities?.flashModes?.contains(Flash.Torch) == true

    override fun setFlashEnabled(enabled: Boolean) = control.setFlashEnabled(enabled)

    override fun isFocusSupported() = capabilities?.focusModes?.isNotEmpty() == true

    override fun setExposure(progress: Int) = control.setExposurePercent(progress)

    override fun setZoom(progress: Int) = control.setZoomPercent(progress)

    override fun setSoftwareZoom(zoom: Float) = control.setScale(zoom)

    override suspend fun start(): Boolean {
        val started = control.start()
        capabilities = if (started) control.getCapabilitiesAsync().getOrNull() else null
        return started
    }

    override suspend fun stop() {
        control.stop()
        capabilities = null
    }

    override suspend fun takePicture(): Result<Bitmap> =
        preview.surfaceCameraPreview.currentFrame()?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("No camera frame"))
}
