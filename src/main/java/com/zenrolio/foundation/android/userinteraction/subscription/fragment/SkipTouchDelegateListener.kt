/*
 * Gives a view a larger touch target after its first layout. Its hit rectangle, in parent
 * coordinates and widened by the left/top/right/bottom pixels, becomes a BoundsTouchDelegate on
 * the parent's CompositeTouchDelegate.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.Px
import com.zenrolio.androidx.view.BoundsTouchDelegate
import com.zenrolio.androidx.view.CompositeTouchDelegate

internal class SkipTouchDelegateListener(
    private val view: View,
    private val target: View,
    @Px private val left: Int,
    @Px private val top: Int,
    @Px private val right: Int,
    @Px private val bottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Detaches at once, so later layout passes do not stack duplicate delegates for the same
        // target.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()

        // getHitRect reports the target's bounds in its parent's coordinates, which is where the
        // parent's delegate receives touches.
        target.getHitRect(rect)
        with(rect) {
            this.left -= this@SkipTouchDelegateListener.left
            this.top -= this@SkipTouchDelegateListener.top
            this.right += this@SkipTouchDelegateListener.right
            this.bottom += this@SkipTouchDelegateListener.bottom
        }
        val parent = target.parent as View

        val touchDelegate = parent.touchDelegate
        // A non-composite delegate already on the parent is moved into a new composite, so both
        // keep working.
        if (touchDelegate !is CompositeTouchDelegate) {
            parent.touchDelegate = CompositeTouchDelegate(parent).apply {
                if (touchDelegate != null) {
                    addDelegate(touchDelegate)
                }
            }
        }
        (parent.touchDelegate as CompositeTouchDelegate)
                .addDelegate(BoundsTouchDelegate(rect, target))
    }
}
