package uk

import io.fotoapparat.exception.camera.CameraException
import zenvetec.mirror.Preview

/** Hands the camera's errors to the legacy Preview. */
class CameraErrorHandler(private val preview: Preview) : (CameraException) -> Unit {
    override fun invoke(error: CameraException) = preview.handleCameraError("CameraError", error)
}
