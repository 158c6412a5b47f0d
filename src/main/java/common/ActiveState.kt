package common

import android.view.View

/** Full opacity when [active], dimmed otherwise; [animate] fades to it. */
fun View.setActiveState(active: Boolean, animate: Boolean) {
    val target = if (active) 1f else 0.4f
    if (animate) animate().alpha(target) else alpha = target
}
