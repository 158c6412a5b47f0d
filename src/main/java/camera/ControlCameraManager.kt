package camera

import android.graphics.Bitmap
import io.fotoapparat.parameter.Flash
import unnamed.CameraControl
import unnamed.PreviewFilter
import unnamed.SessionViewModel

/**
 * [CameraManager] over the camera [session]'s camera and the preview it draws into, so the host
 * screen drives the same running camera as the camera controls.
 */
class ControlCameraManager(private val session: SessionViewModel) : CameraManager {
    private val control: CameraControl get() = session.getCamera()

    /** Read when the camera starts; null while it is stopped. */
    private val capabilities get() = session.capabilities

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
        session.capabilities = if (started) control.getCapabilitiesAsync().getOrNull() else null
        return started
    }

    override suspend fun stop() {
        control.stop()
        session.capabilities = null
    }

    override suspend fun takePicture(): Result<Bitmap> =
        session.previewView?.surfaceCameraPreview?.currentFrame()?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("No camera frame"))
}
