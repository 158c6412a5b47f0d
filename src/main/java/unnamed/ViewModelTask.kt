package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Background work of the camera screen's view models, picked by [index]: 1 lets the camera view
 * model drop its frozen frame, 4 stops the session's camera.
 */
class ViewModelTask(
    private val viewModel: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            1 -> (viewModel as CameraViewModel).clearFrozenFrame()
            else -> {
                val camera = (viewModel as SessionViewModel).getCamera()
                if (camera.isRunning()) camera.stop()
            }
        }
    }
}
