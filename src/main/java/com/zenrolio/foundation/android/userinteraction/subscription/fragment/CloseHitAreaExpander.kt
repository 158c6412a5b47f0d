/*
 * Enlarges a view's touch area after its first global layout pass. It grows the view's hit
 * rectangle outward by four separate margins and registers that rectangle, as a bounds delegate,
 * on a composite touch delegate set on the view's parent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.androidx.view.BoundsTouchDelegate
import com.zenrolio.androidx.view.CompositeTouchDelegate

class CloseHitAreaExpander(
    private val observedView: View,
    private val targetView: View,
    private val dx1: Int,
    private val dy1: Int,
    private val dx2: Int,
    private val dy2: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first means later layout passes never add another delegate to the parent.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val hitRect = Rect()
        targetView.getHitRect(hitRect)
        // The hit rect is in parent coordinates, for example 100,100,148,148 with every margin 16
        // becomes 84,84,164,164.
        hitRect.left -= dx1
        hitRect.top -= dy1
        hitRect.right += dx2
        hitRect.bottom += dy2

        // The parent gets a composite delegate that keeps any delegate it already had
        val parent = targetView.parent as View
        val tda = parent.touchDelegate
        if (tda !is CompositeTouchDelegate) {
            val compositeDelegate = CompositeTouchDelegate(parent)
            if (tda != null) {
                compositeDelegate.addDelegate(tda)
            }
            parent.touchDelegate = compositeDelegate
        }
        val expandedDelegate = BoundsTouchDelegate(hitRect, targetView)
        (parent.touchDelegate as CompositeTouchDelegate).addDelegate(expandedDelegate)
    }
}
