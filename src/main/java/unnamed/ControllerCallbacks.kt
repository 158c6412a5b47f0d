package unnamed

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.zenrolio.foundation.android.components.RedistButton
import model.Filter
import zenvetec.mobile.magnifier.R

/**
 * Callbacks of [CameraControllersFragment] that take a value, picked by [index]: 0 a filter was
 * picked, 1 the frozen photo moved, 2 a text area was tapped, 3 a long press on the photo, 4/5 a
 * screen or dialog returned, 6 the camera permission answer, 7 the storage permission answer.
 */
class ControllerCallbacks(
    private val fragment: CameraControllersFragment,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> fragment.getCameraViewModel().updateFilter(value as Filter)?.let { fragment.viewBinding.content.photoPreview.setBitmapKeepTransform(it) }
            1 -> fragment.getCameraViewModel().rotationState.value = Matrix(value as Matrix)
            2 -> fragment.getCameraViewModel().commands.trySend(value as RectF)
            3 -> {
                value as PointF
                fragment.toggleFreeze()
                AppLogger.hub.instance.log("MagnifierPreviewFreezeLongClick")
            }
            4, 5 -> fragment.getCameraViewModel().refreshPurchaseState()
            6 -> onCameraPermissionResult(value as Boolean)
            else -> if (value as Boolean) fragment.saveFrozenFrame()
        }
    }

    /**
     * Granted: the preview starts. Denied: the grant button points to the app's settings once the
     * system no longer shows the request.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        AnalyticsEvents.logEvent("PermissionCameraResult", ResultEntry("result", if (granted) "granted" else "denied"))
        if (granted) {
            fragment.startPreview()
        } else {
            val denied = PermissionUtils.isPermanentlyDenied(fragment.requireActivity(), ControllerActions.CAMERA)
            val button = fragment.permissionButtonLazy.value as RedistButton
            button.text = fragment.getString(if (denied) R.string.localization_settings else R.string.grant_permission_title)
        }
    }
}
