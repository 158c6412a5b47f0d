package zk

import android.graphics.Matrix
import android.widget.ImageView
import p6.ImagePreviewController
import zoom.ZoomController

/** The frozen frame's controller over an image view: pinch, drag and long press through [ZoomController]. */
class ImageViewScaler(imageView: ImageView) : ImagePreviewController() {
    private val zoom = ZoomController(imageView).apply {
        onLongPress = { gestureListener?.onLongClick(imageView) }
    }

    override var minScale: Float by zoom::minScale
    override var midScale: Float by zoom::midScale
    override var maxScale: Float by zoom::maxScale
    override val matrix: Matrix get() = zoom.matrix
    override val scale: Float get() = zoom.zoom

    /** The image view draws through the controller's matrix whatever the type asked. */
    override fun setScaleType(scaleType: ImageView.ScaleType) {
        zoom.update()
    }

    override fun setScale(scale: Float, animate: Boolean) = zoom.setZoom(scale, animate)

    override fun reset() = zoom.reset()
}
