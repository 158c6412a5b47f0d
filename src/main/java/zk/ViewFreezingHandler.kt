package zk

import android.view.ViewTreeObserver
import android.widget.ImageView
import zenvetec.mirror.Preview

/**
 * Tells the freeze listener once the frozen frame has been laid out ([layoutListener], added to the
 * image view's [viewTreeObserver]); [reset] waits for the next layout.
 */
class ViewFreezingHandler(private val imageView: ImageView, val freezeListener: Preview.FreezeListener?) {
    private var notified = false

    val viewTreeObserver: ViewTreeObserver get() = imageView.viewTreeObserver

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!notified && imageView.drawable != null) {
            notified = true
            freezeListener?.onFreeze()
        }
    }

    fun reset() {
        notified = false
    }
}
