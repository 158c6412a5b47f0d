package p6

import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import xb.PreviewCallback

/** Scales and moves the legacy Preview's frozen frame. */
abstract class ImagePreviewController {
    /** Told of a long press on the frame. */
    var gestureListener: View.OnLongClickListener? = null
    var previewCallback: PreviewCallback? = null
    abstract var minScale: Float
    abstract var midScale: Float
    abstract var maxScale: Float

    /** The user's transformation of the frame. */
    abstract val matrix: Matrix

    /** The user's scale of the frame. */
    abstract val scale: Float

    abstract fun setScaleType(scaleType: ImageView.ScaleType)

    abstract fun setScale(scale: Float, animate: Boolean)

    /** Back to the unscaled frame. */
    abstract fun reset()
}
