/*
 * Enlarges a view's tappable area once layout has run: the view's hit rectangle, grown by the
 * given pixels on each side, is registered as a BoundsTouchDelegate on its parent's
 * CompositeTouchDelegate.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.Px
import com.zenrolio.androidx.view.BoundsTouchDelegate
import com.zenrolio.androidx.view.CompositeTouchDelegate

internal class CloseTouchDelegateListener(
    private val view: View,
    private val target: View,
    @Px private val left: Int,
    @Px private val top: Int,
    @Px private val right: Int,
    @Px private val bottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Runs once only, because staying registered would add another delegate on every layout
        // pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()

        target.getHitRect(rect)
        // With 42px on each side, a hit rect of (100, 200, 148, 248) becomes (58, 158, 190, 290).
        with(rect) {
            this.left -= this@CloseTouchDelegateListener.left
            this.top -= this@CloseTouchDelegateListener.top
            this.right += this@CloseTouchDelegateListener.right
            this.bottom += this@CloseTouchDelegateListener.bottom
        }
        val parent = target.parent as View

        val touchDelegate = parent.touchDelegate
        // A plain delegate already set on the parent is kept inside the new composite rather than
        // replaced.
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
