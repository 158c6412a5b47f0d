/*
 * Wraps a Fotoapparat back-camera session behind CameraControl and turns percentage requests for
 * zoom and exposure into indices of the ranges the camera reports. start opens the session on a
 * background dispatcher and counts as started only once capabilities load. stop tears the session
 * down and resets the cached settings. The zoom, exposure and flash setters compare against a
 * private settings copy and skip the camera call when nothing changed. Capabilities stay null
 * until start succeeds, and the zoom and exposure setters fail while they are null.
 */
package unnamed

import android.content.Context
import com.zenrolio.mirror.camera.view.CameraPreview
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.Logger
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Zoom
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.infinity
import io.fotoapparat.selector.macro
import io.fotoapparat.selector.manualExposure
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import io.fotoapparat.selector.back
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.view.FocalPointSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CameraController(
    context: Context,
    private val previewView: PreviewView,
    selector: FocalPointSelector,
    internal val errorHandler: (Throwable) -> Unit,
    loggers: Array<Logger>,
    settings: CameraState = CameraState.DEFAULT,
) : CameraControl {

    /**
     * Set true only by a successful start and cleared by stop.
     */
    internal var isStarted = false
    /**
     * Holds the values last sent to the camera; the setters compare against it to skip repeat
     * updates.
     */
    private var settings = settings.copy()
    /**
     * The cast requires previewView to be a CameraPreview, so any other PreviewView throws
     * ClassCastException at construction.
     */
    internal val fotoapparat = Fotoapparat.with(context)
        .into((previewView as CameraPreview).surfaceCameraPreview)
        .focusView(selector)
        .asyncFocus(true)
        .previewScaleType(ScaleType.CenterCrop)
        .lensPosition(back())
        .logger(loggers(*loggers))
        .cameraErrorCallback(errorHandler)
        .build()
    /**
     * Null while stopped, or when loading the capabilities failed.
     */
    internal var capabilities: CameraCapabilities? = null

    override suspend fun start(): Boolean {
        // Calling start again while running returns at once without reopening the camera.
        if (isStarted) {
            return true
        }
        return withContext(Dispatchers.Default) {
            fotoapparat.start()
            // If the capabilities can't be read, stop closes the session that was just started,
            // and start returns false.
            capabilities = buildCapabilities().getOrNull()
            if (capabilities == null) {
                stop()
            } else {
                isStarted = true
            }
            isStarted
        }
    }

    override fun stop() {
        // A failure in fotoapparat.stop is reported rather than thrown, so the state below is
        // still reset.
        runCatching { fotoapparat.stop() }.onFailure { errorHandler(it) }
        isStarted = false
        capabilities = null
        // A camera opened again starts at no exposure offset, torch off and its least zoom.
        settings = settings.copy(exposure = 0, torchIsOn = false, hardwareZoom = 0f)
    }

    override suspend fun getCapabilitiesAsync(): Result<CameraCapabilities> {
        return withContext(Dispatchers.Default) {
            buildCapabilities()
        }
    }

    override fun setZoomPercent(zoom: Int): Result<Float> {
        if (capabilities?.isZoomAvailable() != true) {
            return Result.failure(RuntimeException("Zoom is not available"))
        }
        val zoomRatios = capabilities?.zoomRatios ?: return Result.failure(RuntimeException("Capabilities is null"))
        val zoomPercent = zoom.coerceIn(0, 100)
        // With 5 ratios (lastIndex 4) and zoom 60, 4 * 60 / 100 gives 2.4; roundToIndex turns that
        // into an index, which is then clamped to 0..4.
        val zoomIndex = (zoomRatios.lastIndex * zoomPercent / 100F).roundToIndex().coerceIn(0, zoomRatios.lastIndex)
        // This maps the index onto 0..1, so index 2 of 4 gives 0.5; the result returns
        // zoomRatios[index] / 100, so a ratio of 200 gives 2.0.
        val hardwareZoom = zoomIndex.toFloat() / zoomRatios.lastIndex
        if (settings.hardwareZoom != hardwareZoom) {
            settings = settings.copy(hardwareZoom = hardwareZoom)
            // Errors from setZoom are dropped, and settings keep the new value anyway.
            runCatching { fotoapparat.setZoom(hardwareZoom) }
        }
        return Result.success(zoomRatios[zoomIndex] / 100F)
    }

    override fun setScale(scale: Float) {
        previewView.setScale(scale)
    }

    override fun setExposurePercent(exposurePercent: Int): Result<Int> {
        if (capabilities?.isExposureAvailable() != true) {
            return Result.failure(RuntimeException("Exposure is not available"))
        }
        val range = if (capabilities?.isExposureAvailable() == true) capabilities?.exposureRange else null
        // With 7 exposure steps and 50 percent, 6 * 50 / 100 gives 3.0. Int.MIN_VALUE marks a
        // missing range.
        val exposure = range?.get((exposurePercent * (range.size - 1) / 100F).roundToIndex()) ?: Int.MIN_VALUE
        if (exposure == Int.MIN_VALUE) {
            return Result.failure(RuntimeException("Exposure is not available"))
        }
        if (exposure != settings.exposure) {
            settings = settings.copy(exposure = exposure)
            runCatching {
                fotoapparat.updateConfiguration(
                    UpdateConfiguration.builder()
                        .exposureCompensation(manualExposure(exposure))
                        .build()
                )
            }
        }
        return Result.success(exposure)
    }

    override fun setFlashEnabled(enabled: Boolean) {
        // Asking for the torch state already held does nothing.
        if (settings.torchIsOn == enabled) return
        settings = settings.copy(torchIsOn = enabled)
        runCatching {
            fotoapparat.updateConfiguration(
                UpdateConfiguration.builder()
                    .flash(if (enabled) torch() else off())
                    .build()
            )
        }
    }

    override fun getMaxZoomRatio(): Int {
        if (capabilities?.isZoomAvailable() != true) {
            return Int.MIN_VALUE
        }
        // 100 * (size - 1) / 100F equals the last index, so this reads the largest zoom ratio.
        // Int.MIN_VALUE means zoom is unavailable.
        return capabilities?.zoomRatios
            ?.get((100 * (capabilities?.zoomRatios?.size!! - 1) / 100F).roundToIndex())
            ?: Int.MIN_VALUE
    }

    override fun isZoomSupported(): Boolean {
        return capabilities?.isZoomSupported() == true
    }

    override fun isExposureSupported(): Boolean {
        return capabilities?.isExposureSupported() == true
    }

    override fun isRunning(): Boolean {
        return isStarted
    }

    override fun setPreviewFilter(filter: PreviewFilter) {
        previewView.setPreviewFilter(filter)
    }

    override fun focus() {
        // Any failure in switching focus mode or in focusing is swallowed.
        runCatching {
            fotoapparat.updateConfiguration(
                UpdateConfiguration.builder()
                    .focusMode(firstAvailable(autoFocus(), continuousFocusPicture(), macro(), fixed(), infinity()))
                    .build()
            )
            fotoapparat.focus()
        }
    }

    override fun getPreviewFilter(): PreviewFilter? {
        return previewView.getPreviewFilter()
    }

    /** Lets a frozen preview show the live picture again. */
    fun resumePreview() {
        (previewView as? CameraPreview)?.setFrozen(false)
    }

    internal fun buildCapabilities(): Result<CameraCapabilities> {
        // await blocks until the camera answers, which is why start and getCapabilitiesAsync call
        // this on Dispatchers.Default.
        val capabilities = runCatching { fotoapparat.getCapabilities().await() }.getOrNull()
        return if (capabilities != null) {
            // A camera without variable zoom gets empty zoom ratios and maxZoom 1.
            val zoom = capabilities.zoom as? Zoom.VariableZoom
            Result.success(
                CameraCapabilities(
                    exposureRange = capabilities.exposureCompensationRange.toList(),
                    zoomRatios = zoom?.zoomRatios ?: emptyList(),
                    maxZoom = zoom?.maxZoom ?: 1,
                    focusModes = capabilities.focusModes,
                    flashModes = capabilities.flashModes,
                )
            )
        } else {
            Result.failure(RuntimeException("GetCapabilities error!"))
        }
    }
}
