package unnamed

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zenrolio.mirror.camera.view.CameraPreview
import kotlin.math.roundToInt

/**
 * Gestures on the live preview, through GestureForwarder: a tap focuses the running camera there
 * (the preview shows the focus ring), a double tap switches the torch, a long press freezes, a
 * pinch or a vertical swipe zooms, a horizontal swipe changes the brightness. A swipe over the
 * preview's whole height spans the whole zoom range, one over its whole width the whole
 * brightness range; both stay within their range.
 */
class ControlsGestureController(
    private val fragment: CameraControllersFragment,
    private val preview: CameraPreview,
) : GestureTarget(), View.OnTouchListener {

    private val scaleDetector = ScaleGestureDetector(preview.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val session = fragment.getSessionViewModel()
            setZoom(session.zoomState.value + ((detector.scaleFactor - 1f) * MAX_ZOOM).roundToInt())
            return true
        }
    })

    private val gestureDetector = GestureDetector(preview.context, GestureForwarder(this))

    /** Zoom and brightness when the current gesture went down: swipes move them from there. */
    private var startZoom = 0
    private var startExposure = 0

    override fun handleSingleTap(x: Float, y: Float) {
        if (fragment.getSessionViewModel().getCamera().isRunning()) preview.focusAt(x, y)
    }

    override fun handleDoubleTap() {
        TorchToggle(fragment, 1)()
    }

    override fun handleDown() {
        val session = fragment.getSessionViewModel()
        startZoom = session.zoomState.value
        startExposure = session.exposureState.value
    }

    override fun scrollVertically(delta: Float) {
        if (!scaleDetector.isInProgress) setZoom(startZoom + (delta / maxOf(1, preview.height) * MAX_ZOOM).roundToInt())
    }

    override fun scrollHorizontally(delta: Float) {
        if (scaleDetector.isInProgress) return
        val session = fragment.getSessionViewModel()
        session.exposureState.value = (startExposure + (delta / maxOf(1, preview.width) * 100).roundToInt()).coerceIn(0, 100)
        session.updatePreview(false, true)
    }

    /** Freezes through the photo preview's long-press listener, as a long press on the frozen photo unfreezes. */
    override fun handleLongPress() {
        fragment.viewBinding.content.photoPreview.getOnLongPressListener()?.invoke(PointF(preview.width / 2f, preview.height / 2f))
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /** Sets the zoom to [zoom] within its range, when the camera can zoom. */
    private fun setZoom(zoom: Int) {
        val session = fragment.getSessionViewModel()
        if (session.zoomRange.value?.isAvailable != true) return
        session.zoomState.value = zoom.coerceIn(0, MAX_ZOOM)
        session.updatePreview(true, false)
    }

    private companion object {
        /** The zoom progress of the zoom seek bar's end. */
        const val MAX_ZOOM = 10000
    }
}
