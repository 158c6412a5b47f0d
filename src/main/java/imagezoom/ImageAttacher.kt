package imagezoom

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

/** Attached to a loaded page image: a tap reaches [onViewTapListener] with the view and the tap's position. */
class ImageAttacher(imageView: ImageView) {

    fun interface OnViewTapListener {
        fun onViewTap(view: ImageView, x: Float, y: Float)
    }

    var onViewTapListener: OnViewTapListener? = null

    init {
        val detector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onViewTapListener?.onViewTap(imageView, e.x, e.y)
                return true
            }
        })
        @SuppressLint("ClickableViewAccessibility")
        imageView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
