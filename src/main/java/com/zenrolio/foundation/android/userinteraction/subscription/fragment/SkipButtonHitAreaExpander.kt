/*
 * Enlarges the touch area of a skip button after its first layout, so taps just outside the button
 * still reach it. The button's hit rectangle is grown by the four margins and handed to a
 * composite delegate on the parent. An existing delegate on the parent is wrapped into that
 * composite, and a composite that is already there is reused.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.androidx.view.CompositeTouchDelegate
import com.zenrolio.androidx.view.BoundsTouchDelegate

class SkipButtonHitAreaExpander(
    private val observedView: View,
    private val skipButton: View,
    private val expandLeft: Int,
    private val expandTop: Int,
    private val expandRight: Int,
    private val expandBottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first makes the expansion run only once per registered listener.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val hitRect = Rect()
        skipButton.getHitRect(hitRect)
        hitRect.left -= expandLeft
        hitRect.top -= expandTop
        hitRect.right += expandRight
        hitRect.bottom += expandBottom

        // Throws if the button's parent is not a View; the rectangle is in that parent's
        // coordinates.
        val skipButtonParent = skipButton.parent as View
        val touchDelegate = skipButtonParent.touchDelegate
        // If the close button shares this parent, both buttons' delegates end up in the same
        // composite.
        if(touchDelegate !is CompositeTouchDelegate) {
            val newTouchDelegate = CompositeTouchDelegate(skipButtonParent)
            if(touchDelegate != null) {
                newTouchDelegate.addDelegate(touchDelegate)
            }
            skipButtonParent.touchDelegate = newTouchDelegate
        }

        val buttonTouchDelegate = BoundsTouchDelegate(hitRect, skipButton)
        (skipButtonParent.touchDelegate as CompositeTouchDelegate).addDelegate(buttonTouchDelegate)
    }
}
