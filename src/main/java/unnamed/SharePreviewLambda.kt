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
        // Mended: this version's text detection on the frame (session frame capture, processing
        // action, scale state, tutorial) is missing; the built read-text path does that job.
        ButtonClickHandler(fragment, fragment.viewBinding.content).invoke()
    }

    private suspend fun runShare() {
        val shareView = fragment.viewBinding.content.photoPreview
        // Nothing is shared or logged when no bitmap is captured.
        val currentBitmap = shareView.loadBitmap().getOrNull()
        if (currentBitmap != null) {
            val context = fragment.requireContext()
            ChannelHolder.pool.shareBitmap(context, currentBitmap)
            Analytics.logEvent("FrozenShareClick")
        }
    }
}
