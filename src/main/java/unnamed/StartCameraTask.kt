package unnamed

import android.util.Size
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the session's camera once a running stop has finished. On success the camera becomes
 * the active one, its zoom and exposure ranges are published and the kept zoom, exposure and torch
 * are applied; the result goes to cameraEvents and to analytics ("CameraStart").
 */
class StartCameraTask(
    private val viewModel: SessionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stopJob?.join()
        val camera = viewModel.getCamera()
        val isSuccess = camera.start()
        if (isSuccess) {
            ActiveCamera.current = camera
            ActiveCamera.setActive(true)
            camera.getCapabilitiesAsync().getOrNull()?.let {
                viewModel.capabilities = it
                viewModel.zoomRange.value = ZoomRange(it.zoomRatios, it.maxZoom)
                viewModel.exposureRange.value = it.exposureRange
            }
            viewModel.updatePreview(true, true)
            camera.setFlashEnabled(viewModel.flashState.value)
            // The preview runs, so its tuning controls can be used (SessionSettingsCollector 1).
            viewModel.previewView?.let { viewModel.previewSize.value = Size(it.width, it.height) }
        }
        viewModel.cameraEvents.emit(isSuccess)
        AnalyticsEvents.logEvent("CameraStart", ResultEntry("isSuccess", isSuccess.toString()))
    }
}
