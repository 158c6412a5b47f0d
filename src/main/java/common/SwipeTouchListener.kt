/*
 * Turns raw touches on a view into callbacks for subclasses. onTouch tracks the touch-down point
 * and a swiping flag to report a swipe's start, running offsets and end. It then passes every
 * event to a GestureDetector for taps, double taps and long presses. Every callback is empty by
 * default, so a subclass overrides only what it needs.
 */
package common

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The legacy camera preview's gestures (written from BaseCameraActivity): taps, double taps, long
 * presses and swipes, whose distance from the touch-down point is reported horizontally or
 * vertically. While [isBlocked], touches are ignored.
 */
open class SwipeTouchListener(context: Context) : View.OnTouchListener {
    /**
     * While true, onTouch returns false, so neither swipe tracking nor the detector sees events. A
     * swipe blocked partway keeps swiping set, gets no new start, and ends on the next unblocked
     * up or cancel.
     */
    var isBlocked = false
    private var downX = 0f
    private var downY = 0f
    private var swiping = false

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // The detector needs true from onDown, or it drops the rest of the gesture and no tap,
        // double tap or long press arrives.
        override fun onDown(e: MotionEvent) = true
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            this@SwipeTouchListener.onSingleTapUp(e.x, e.y)
            return true
        }
        override fun onDoubleTap(e: MotionEvent): Boolean {
            this@SwipeTouchListener.onDoubleTap()
            return true
        }
        override fun onLongPress(e: MotionEvent) {
            this@SwipeTouchListener.onLongPress()
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (isBlocked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Any ACTION_MOVE starts a swipe, however small. Taps and swipes are not
                // exclusive, since the detector still receives the same events.
                if (!swiping) {
                    swiping = true
                    onSwipeStart()
                }
                // Right and up are positive.
                onHorizontalSwipe(event.x - downX)
                // Offsets are totals from the down point, not steps since the last move. For
                // example, a down at (100, 500) then a move to (160, 420) reports +60 horizontally
                // and +80 vertically.
                onVerticalSwipe(downY - event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (swiping) {
                swiping = false
                onSwipeEnd()
            }
        }
        // The detector sees every event, ACTION_DOWN included, after the swipe tracking has run.
        detector.onTouchEvent(event)
        // Returning true claims the gesture, so the view's own click handling doesn't run.
        return true
    }

    open fun onSingleTapUp(x: Float, y: Float) {}
    open fun onDoubleTap() {}
    open fun onLongPress() {}
    open fun onSwipeStart() {}
    open fun onHorizontalSwipe(xDifference: Float) {}
    open fun onVerticalSwipe(yDifference: Float) {}
    open fun onSwipeEnd() {}
}
