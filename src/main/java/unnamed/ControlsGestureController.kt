package unnamed

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zenrolio.mirror.camera.view.CameraPreview
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Gestures on the live preview: a tap focuses the running camera there (the preview shows the
 * focus ring), a double tap switches the torch, a long press freezes, a pinch or a vertical swipe zooms. A swipe over
 * the preview's whole height spans the whole zoom range; the zoom stays within it.
 */
class ControlsGestureController(
    private val fragment: CameraControllersFragment,
    private val preview: CameraPreview,
) : View.OnTouchListener {

    private val scaleDetector = ScaleGestureDetector(preview.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor - 1f)
            return true
        }
    })

    private val gestureDetector = GestureDetector(preview.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (fragment.getSessionViewModel().getCamera().isRunning()) preview.focusAt(e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            TorchToggle(fragment, 1)()
            return true
        }

        /** Freezes through the photo preview's long-press listener, as a long press on the frozen photo unfreezes. */
        override fun onLongPress(e: MotionEvent) {
            fragment.viewBinding.content.photoPreview.getOnLongPressListener()?.invoke(PointF(e.x, e.y))
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleDetector.isInProgress || abs(distanceY) < abs(distanceX)) return false
            zoomBy(distanceY / maxOf(1, preview.height))
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /** Moves the zoom by [fraction] of its range, when the camera can zoom. */
    private fun zoomBy(fraction: Float) {
        val session = fragment.getSessionViewModel()
        if (session.zoomRange.value?.isAvailable != true) return
        session.zoomState.value = (session.zoomState.value + (fraction * MAX_ZOOM).roundToInt()).coerceIn(0, MAX_ZOOM)
        session.updatePreview(true, false)
    }

    private companion object {
        /** The zoom progress of the zoom seek bar's end. */
        const val MAX_ZOOM = 10000
    }
}
