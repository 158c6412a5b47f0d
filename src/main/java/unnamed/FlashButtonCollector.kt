package unnamed

import android.view.View
import io.fotoapparat.parameter.Flash
import kotlin.coroutines.Continuation

/** Once the camera has started, its flash button shows only when the camera has a torch. */
class FlashButtonCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(started: Boolean) {
        if (!started) return
        val capabilities = fragment.getSessionViewModel().getCamera().getCapabilitiesAsync().getOrNull() ?: return
        val button = fragment.view?.let { fragment.viewBinding.content.flashButton } ?: return
        button.visibility = if (Flash.Torch in capabilities.flashModes) View.VISIBLE else View.GONE
    }
}
