package unnamed

import android.view.View

/**
 * Switches the torch of the running camera: 0 the flash button, 1 a double tap on the preview.
 * A camera without a torch has its flash button hidden (FlashButtonCollector) and is left alone.
 * The session's flash state takes the change to the camera and the button.
 */
class TorchToggle(private val fragment: CameraControllersFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        val session = fragment.getSessionViewModel()
        val hasTorch = fragment.viewBinding.content.flashButton.visibility != View.GONE
        if (hasTorch && session.getCamera().isRunning()) {
            session.flashState.value = !session.flashState.value
        }
        val event = if (index == 0) "MagnifierLightClick" else "MagnifierPreviewLightDoubleClick"
        AnalyticsEvents.logEvent(event, ResultEntry("isTurnedOn", session.flashState.value.toString()))
    }
}
