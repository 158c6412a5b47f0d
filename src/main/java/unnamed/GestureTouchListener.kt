package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of TouchSwipeController (lost name, written from it): a touch down and up
 * are the press and release, a drag's distance from the touch-down point goes to the scroll
 * callbacks, a fling passes its velocities, and a long press starts a hold that the lift ends.
 * Only the gestures the controller allows are passed on; while not [enabled], touches are ignored.
 */
class GestureTouchListener(
    private val controller: TouchSwipeController,
    private val onScrollX: (Float) -> Unit,
    private val onScrollY: (Float) -> Unit,
    private val onPress: () -> Unit,
    private val onFling: (Float, Float) -> Unit,
    private val onHoldEnd: () -> Unit,
    private val onHoldStart: () -> Unit,
    private val onRelease: () -> Unit,
    context: Context,
) : View.OnTouchListener {
    var enabled = true
    private var downX = 0f
    private var downY = 0f
    private var holding = false

    private fun allowed(type: GestureType) = type in controller.allowedActions

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (allowed(GestureType.Fling)) onFling(velocityX, velocityY)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (allowed(GestureType.Hold)) {
                holding = true
                onHoldStart()
            }
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!enabled) return false
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                if (allowed(GestureType.Press)) onPress()
            }
            MotionEvent.ACTION_MOVE -> if (!holding && allowed(GestureType.Scroll)) {
                onScrollX(event.x - downX)
                onScrollY(event.y - downY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (holding) {
                    holding = false
                    onHoldEnd()
                }
                if (allowed(GestureType.Press)) onRelease()
            }
        }
        return true
    }
}
