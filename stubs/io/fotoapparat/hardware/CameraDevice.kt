// Stands in for the Fotoapparat camera library (not served by any registry): one open camera of
// android.hardware.Camera. Its frames are the preview callback's luminance; while no callback
// has delivered one (as under Robolectric's camera shadow) a generated checker pattern, drawn
// finer or coarser with the zoom.
@file:Suppress("DEPRECATION")

package io.fotoapparat.hardware

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.hardware.metering.FocalRequest
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Zoom
import kotlin.math.roundToInt

/**
 * Only the off and torch flash modes are mapped here, and only auto, continuous-picture, macro,
 * fixed and infinity focus modes. The capabilities built from them therefore list no other mode,
 * even where the camera offers one. Fotoapparat itself also knows flash on, auto and red-eye, and
 * continuous-video and EDOF focus.
 */
internal class CameraDevice private constructor(private val camera: Camera) {

    /** Called on each new frame. */
    var onFrame: (() -> Unit)? = null

    @Volatile
    private var previewData: ByteArray? = null

    @Volatile
    private var frame: Bitmap? = null

    fun startPreview() {
        camera.setPreviewCallback { data, _ ->
            previewData = data
            frame = null
            onFrame?.invoke()
        }
        camera.startPreview()
    }

    fun close() {
        camera.setPreviewCallback(null)
        camera.stopPreview()
        camera.release()
    }

    fun capabilities(): Capabilities = capabilities(camera.parameters)

    /** [level] 0..1 over the camera's zoom indexes. */
    fun setZoom(level: Float) {
        val parameters = camera.parameters
        if (!parameters.isZoomSupported) return
        parameters.zoom = (level * parameters.maxZoom).roundToInt()
        camera.parameters = parameters
        frame = null
        onFrame?.invoke()
    }

    fun update(configuration: UpdateConfiguration) {
        val parameters = camera.parameters
        val capabilities = capabilities(parameters)
        configuration.flashMode?.invoke(capabilities.flashModes)?.let { parameters.flashMode = FLASH_MODES[it] }
        configuration.focusMode?.invoke(capabilities.focusModes)?.let { parameters.focusMode = FOCUS_MODES[it] }
        configuration.exposureCompensation?.invoke(capabilities.exposureCompensationRange)
            ?.let { parameters.exposureCompensation = it }
        camera.parameters = parameters
    }

    fun autoFocus() = camera.autoFocus(null)

    /** Focus and metering areas around the request's point (camera areas run -1000..1000), then a focus run. */
    fun focusAt(request: FocalRequest) {
        val parameters = camera.parameters
        val x = (request.point.x / maxOf(1, request.previewResolution.width) * 2000 - 1000).roundToInt().coerceIn(-900, 900)
        val y = (request.point.y / maxOf(1, request.previewResolution.height) * 2000 - 1000).roundToInt().coerceIn(-900, 900)
        val areas = listOf(Camera.Area(Rect(x - 100, y - 100, x + 100, y + 100), 1000))
        if (parameters.maxNumFocusAreas > 0) parameters.focusAreas = areas
        if (parameters.maxNumMeteringAreas > 0) parameters.meteringAreas = areas
        camera.parameters = parameters
        camera.autoFocus(null)
    }

    fun frame(): Bitmap = frame ?: makeFrame().also { frame = it }

    private fun makeFrame(): Bitmap {
        val parameters = camera.parameters
        val width = parameters.previewSize.width
        val height = parameters.previewSize.height
        val data = previewData
        val pixels = if (data != null && data.size >= width * height) {
            IntArray(width * height) { Color.rgb(data[it].toInt() and 0xff, data[it].toInt() and 0xff, data[it].toInt() and 0xff) }
        } else {
            val ratio = if (parameters.isZoomSupported) parameters.zoomRatios[parameters.zoom] / 100f else 1f
            val cell = (32 * ratio).roundToInt()
            IntArray(width * height) {
                val x = it % width
                val shade = 255 * x / width
                val light = (Math.floorDiv(x - width / 2, cell) + Math.floorDiv(it / width - height / 2, cell)) % 2 == 0
                if (light) Color.rgb(shade, 170, 255 - shade) else Color.rgb(shade / 3, 40, (255 - shade) / 3)
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private val FLASH_MODES = mapOf(
            Flash.Off to Camera.Parameters.FLASH_MODE_OFF,
            Flash.Torch to Camera.Parameters.FLASH_MODE_TORCH,
        )
        private val FOCUS_MODES = mapOf(
            FocusMode.Auto to Camera.Parameters.FOCUS_MODE_AUTO,
            FocusMode.ContinuousFocusPicture to Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
            FocusMode.Macro to Camera.Parameters.FOCUS_MODE_MACRO,
            FocusMode.Fixed to Camera.Parameters.FOCUS_MODE_FIXED,
            FocusMode.Infinity to Camera.Parameters.FOCUS_MODE_INFINITY,
        )

        /** Opens the first camera whose lens [lensPosition] picks. */
        fun open(lensPosition: Iterable<LensPosition>.() -> LensPosition?): CameraDevice {
            val info = Camera.CameraInfo()
            for (id in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(id, info)
                val lenses = listOf(if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) LensPosition.Back else LensPosition.Front)
                if (lenses.lensPosition() != null) return CameraDevice(Camera.open(id))
            }
            throw CameraException("No camera has the selected lens position")
        }

        private fun capabilities(parameters: Camera.Parameters) = Capabilities(
            zoom = if (parameters.isZoomSupported) Zoom.VariableZoom(parameters.maxZoom, parameters.zoomRatios) else Zoom.FixedZoom,
            flashModes = FLASH_MODES.filterValues { it in parameters.supportedFlashModes.orEmpty() }.keys,
            focusModes = FOCUS_MODES.filterValues { it in parameters.supportedFocusModes.orEmpty() }.keys,
            exposureCompensationRange = parameters.minExposureCompensation..parameters.maxExposureCompensation,
        )
    }
}
