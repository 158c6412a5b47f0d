package com.zenrolio.androidx.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * The touch delegate of a parent that hands each event to every delegate added, so that several
 * children can have enlarged touch areas in one parent.
 */
class CompositeTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    private val delegates = ArrayList<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates += delegate
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        for (delegate in delegates) {
            // Each delegate moves the event it forwards, so each gets its own copy.
            val copy = MotionEvent.obtain(event)
            handled = delegate.onTouchEvent(copy) || handled
            copy.recycle()
        }
        return handled
    }
}
