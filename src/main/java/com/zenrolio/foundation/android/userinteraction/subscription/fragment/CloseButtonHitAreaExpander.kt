/*
 * Enlarges the touch area of a close button after its first layout, so taps just outside the
 * button still reach it. It grows the button's hit rectangle by the four margins and adds a
 * delegate for that rectangle to a composite delegate on the parent. Any delegate the parent
 * already had is wrapped into the composite.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.androidx.view.CompositeTouchDelegate
import com.zenrolio.androidx.view.BoundsTouchDelegate

class CloseButtonHitAreaExpander(
    private val observedView: View,
    private val closeButton: View,
    private val expandLeft: Int,
    private val expandTop: Int,
    private val expandRight: Int,
    private val expandBottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first makes the expansion run only once; otherwise each later layout would
        // add another delegate.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val hitRect = Rect()
        // getHitRect gives the rectangle in the parent's coordinates. With 32 px margins, a rect
        // of 100,40,148,88 becomes 68,8,180,120.
        closeButton.getHitRect(hitRect)
        hitRect.left -= expandLeft
        hitRect.top -= expandTop
        hitRect.right += expandRight
        hitRect.bottom += expandBottom

        val closeButtonParent = closeButton.parent as View
        val touchDelegate = closeButtonParent.touchDelegate
        if(touchDelegate !is CompositeTouchDelegate) {
            val newTouchDelegate = CompositeTouchDelegate(closeButtonParent)
            if(touchDelegate != null) {
                newTouchDelegate.addDelegate(touchDelegate)
            }
            closeButtonParent.touchDelegate = newTouchDelegate
        }

        val buttonTouchDelegate = BoundsTouchDelegate(hitRect, closeButton)
        (closeButtonParent.touchDelegate as CompositeTouchDelegate).addDelegate(buttonTouchDelegate)
    }
}
