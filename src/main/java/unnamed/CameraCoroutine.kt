package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/** Starts the camera and, once it is running, loads its capabilities. Returns whether it started. */
internal fun CameraController.startCameraTask(): suspend CoroutineScope.() -> Boolean = {
    runCatching {
        // A failure while building capabilities reaches onFailure, so isStarted ends false even
        // though the camera reported started.
        val started = fotoapparat.start().await()
        isStarted = started
        if (started) {
            capabilities = buildCapabilities().getOrThrow()
        }
        started
    }
        .onFailure { e -> // the camera could not be opened
            isStarted = false
            errorHandler(e)
        }
        .getOrDefault(false)
}

/** Takes a preview frame as a bitmap; fails when no bitmap could be obtained. */
internal fun CameraController.takePreviewTask(): suspend CoroutineScope.() -> Result<Bitmap> = {
    val bitmap = runCatching {
        // Any exception from taking or converting the preview becomes a null bitmap and is
        // returned as a failure below.
        fotoapparat.takePreview().toBitmap().await()
    }.getOrNull()?.bitmap

    if (bitmap != null) {
        Result.success(bitmap)
    } else {
        Result.failure(RuntimeException("Bitmap is null!"))
    }
}
