// Stands in for the Fotoapparat camera library (not served by any registry): the camera facade
// and its builder, over android.hardware.Camera (see hardware/CameraDevice).
package io.fotoapparat

import android.content.Context
import android.os.Handler
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.hardware.CameraDevice
import io.fotoapparat.hardware.metering.FocalRequest
import io.fotoapparat.log.Logger
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraSurfaceView
import io.fotoapparat.view.FocalPointSelector

class Fotoapparat internal constructor(
    private val mainHandler: Handler,
    private val view: CameraSurfaceView?,
    private val lensPosition: Iterable<LensPosition>.() -> LensPosition?,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit,
) {
    @Volatile
    private var device: CameraDevice? = null

    /**
     * Opens the camera and starts its preview; a failure goes to the error callback on the main
     * thread. The result tells whether the camera runs.
     */
    fun start(): PendingResult<Boolean> {
        logger.recordMethod()
        try {
            val device = CameraDevice.open(lensPosition)
            device.onFrame = { view?.postInvalidate() }
            device.startPreview()
            this.device = device
            view?.frames = { this.device?.frame() }
            view?.postInvalidate()
        } catch (e: RuntimeException) {
            logger.log("Camera start failed: $e")
            val error = e as? CameraException ?: CameraException("Camera start failed", e)
            mainHandler.post { cameraErrorCallback(error) }
        }
        val started = device != null
        return PendingResult { started }
    }

    fun stop() {
        logger.recordMethod()
        view?.frames = null
        device?.close()
        device = null
        view?.postInvalidate()
    }

    fun focus() {
        logger.recordMethod()
        device?.autoFocus()
    }

    /** Focuses and meters on the request's point, where the camera can take one. */
    fun focusOnPoint(focalRequest: FocalRequest) {
        logger.recordMethod()
        device?.focusAt(focalRequest)
    }

    /** [zoomLevel] 0..1 from the camera's least to its greatest zoom. */
    fun setZoom(zoomLevel: Float) {
        logger.recordMethod()
        require(zoomLevel in 0f..1f) { "Zoom level $zoomLevel is outside 0..1" }
        device?.setZoom(zoomLevel)
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        logger.recordMethod()
        device?.update(newConfiguration)
    }

    /** The frame the preview shows now (the fork's takePreview). */
    fun takePreview(): PhotoResult {
        logger.recordMethod()
        return PhotoResult { device?.frame() }
    }

    fun getCapabilities(): PendingResult<Capabilities> = PendingResult {
        (device ?: throw CameraException("Camera is not started")).capabilities()
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = FotoapparatBuilder(context)
    }
}

class FotoapparatBuilder internal constructor(private val context: Context) {
    private var view: CameraSurfaceView? = null
    private var focalPointSelector: FocalPointSelector? = null
    private var scaleType = ScaleType.CenterCrop
    private var lensPosition: Iterable<LensPosition>.() -> LensPosition? = back()
    private var logger: Logger = loggers()
    private var cameraErrorCallback: (CameraException) -> Unit = {}

    fun into(renderer: CameraSurfaceView) = apply { view = renderer }

    fun focusView(selector: FocalPointSelector) = apply { focalPointSelector = selector }

    /** Focusing here never waits for the lens, so either value behaves the same. */
    fun asyncFocus(asyncFocus: Boolean) = this

    fun previewScaleType(scaleType: ScaleType) = apply { this.scaleType = scaleType }

    fun lensPosition(selector: Iterable<LensPosition>.() -> LensPosition?) = apply { lensPosition = selector }

    fun logger(logger: Logger) = apply { this.logger = logger }

    fun cameraErrorCallback(callback: (CameraException) -> Unit) = apply { cameraErrorCallback = callback }

    fun build(): Fotoapparat {
        view?.scaleType = scaleType
        val fotoapparat = Fotoapparat(Handler(context.mainLooper), view, lensPosition, logger, cameraErrorCallback)
        focalPointSelector?.setFocalPointListener { fotoapparat.focusOnPoint(it) }
        return fotoapparat
    }
}
