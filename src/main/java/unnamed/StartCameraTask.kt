package unnamed

import android.util.Size
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The session's camera start: RatingSurveyRoutine starts the camera once a running stop has
 * finished, publishes the result and may send a prompt. Then a running camera becomes the active
 * one, its exposure range is published and the kept zoom, exposure and torch are applied.
 */
class StartCameraTask(
    private val viewModel: SessionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RatingSurveyRoutine(viewModel).run()
        val camera = viewModel.getCamera()
        if (camera.isRunning()) {
            ActiveCamera.current = camera
            ActiveCamera.setActive(true)
            camera.getCapabilitiesAsync().getOrNull()?.let {
                viewModel.capabilities = it
                viewModel.exposureRange.value = it.exposureRange
            }
            viewModel.updatePreview(true, true)
            camera.setFlashEnabled(viewModel.flashState.value)
            // The preview runs, so its tuning controls can be used (SessionSettingsCollector 1).
            viewModel.previewView?.let { viewModel.previewSize.value = Size(it.width, it.height) }
        }
    }
}
