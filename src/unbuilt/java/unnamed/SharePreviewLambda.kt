package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope

class SharePreviewLambda(
    private val fragment: CameraControllersFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Kind 0 prepares text detection on the captured frame, any other kind shares the frozen preview.
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> runDiscount()
            else -> runShare()
        }
    }

    private suspend fun runDiscount() {
        val discountLazy = fragment.discountLazy
        // Without a bitmap from the camera state, the method returns before any processing, zoom
        // or tutorial change.
        val bitmap = fragment.getSessionViewModel().awaitCameraState().getOrNull() ?: return
        fragment.getCameraViewModel().handleAction(ImageProcessingAction)
        fragment.getSessionViewModel().setZoomEnabled(false, false)
        val cameraViewModel = fragment.getCameraViewModel()
        val settings = fragment.getSessionViewModel().cameraSettings.settings()
        cameraViewModel.sourceBitmap = bitmap
        cameraViewModel.startProcessing(settings, true)
        // The session state must be a ScaleState here or the cast throws; the scale goes back to
        // its default.
        val scaleState = fragment.getSessionViewModel().state as ScaleState
        scaleState.scale = (scaleState.defaultScale.value as Number).toFloat()
        // The tutorial shows once unless forced; the flag is saved before animating, so later runs
        // skip it.
        if (!fragment.getFeatureAccess().preferences.getBoolean("TEXT_DETECTION_TUTORIAL_SHOWN", false) || DebugConfig.forceTutorials) {
            fragment.getFeatureAccess().preferences.setBoolean("TEXT_DETECTION_TUTORIAL_SHOWN", true)
            ViewAnimations.animateScaleOut(discountLazy.value as View, ViewCallback(4))
            UiHelper.setViewsAlpha(arrayOf(discountLazy.value as View), false)
        }
        fragment.requireBinding().previewLayout.container.post(FragmentRunnable(fragment, 10))
    }

    private suspend fun runShare() {
        val shareView = fragment.requireBinding().previewLayout.photoPreview
        // Nothing is shared or logged when no bitmap is captured.
        val currentBitmap = shareView.captureBitmap().getOrNull()
        if (currentBitmap != null) {
            val context = fragment.requireContext()
            UiHelper.shareBitmap(context, currentBitmap)
            Analytics.logEvent("FrozenShareClick")
        }
    }
}
