package zoom

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Pinch, drag, tap and long press on an image view shown through a matrix. [update] draws the
 * image through [imageMatrix]: a base that fits the unturned image's height to the view's and
 * centres it (PhotoPreview's minimal scale then fits the whole image), then the user's [matrix].
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomController(val imageView: ImageView) {
    val matrix = Matrix()
    val imageMatrix = Matrix()
    var minScale = 1f
    var midScale = 2f
    var maxScale = 4f
    var onZoomChanged: (() -> Unit)? = null
    var onTransformStart: (() -> Unit)? = null
    var onTransformEnd: (() -> Unit)? = null
    var onTap: View.OnClickListener? = null
    /** A tap at a point of the view; true when it was taken (then [onTap] is not called). */
    var onTapAt: ((PointF) -> Boolean)? = null
    var onLongPress: ((PointF) -> Unit)? = null

    /** The current scale of [matrix], whatever its rotation. */
    val zoom: Float
        get() = FloatArray(9).also { matrix.getValues(it) }.let { Math.hypot(it[Matrix.MSCALE_X].toDouble(), it[Matrix.MSKEW_Y].toDouble()).toFloat() }

    /** Where the image is drawn in the view, or null without an image. */
    val bounds: RectF?
        get() {
            val drawable = imageView.drawable ?: return null
            return RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()).also { imageMatrix.mapRect(it) }
        }

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (zoom * detector.scaleFactor).coerceIn(minScale, maxScale)
            val factor = target / zoom
            matrix.postScale(factor, factor, detector.focusX, detector.focusY)
            update()
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (onTapAt?.invoke(PointF(e.x, e.y)) != true) onTap?.onClick(imageView)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onLongPress?.invoke(PointF(e.x, e.y))
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            matrix.postTranslate(-distanceX, -distanceY)
            update()
            return true
        }
    })

    init {
        imageView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onTransformStart?.invoke()
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP) onTransformEnd?.invoke()
            true
        }
        // The base follows the view's size.
        imageView.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (r - l != or - ol || b - t != ob - ot) update()
        }
    }

    fun setScaleRange(min: Float, mid: Float, max: Float) {
        minScale = min
        midScale = mid
        maxScale = max
    }

    /** Scales about the view's centre to [scale] (kept within the range). */
    fun setZoom(scale: Float, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        val factor = scale.coerceIn(minScale, maxScale) / zoom
        matrix.postScale(factor, factor, imageView.width / 2f, imageView.height / 2f)
        update()
    }

    fun reset() {
        matrix.reset()
        update()
    }

    /** Draws the image through the base and [matrix]. */
    fun update() {
        imageMatrix.reset()
        val drawable = imageView.drawable
        if (drawable != null && drawable.intrinsicHeight > 0 && imageView.height > 0) {
            val scale = imageView.height.toFloat() / drawable.intrinsicHeight
            imageMatrix.setScale(scale, scale)
            imageMatrix.postTranslate((imageView.width - drawable.intrinsicWidth * scale) / 2f, 0f)
        }
        imageMatrix.postConcat(matrix)
        imageView.imageMatrix = imageMatrix
        onZoomChanged?.invoke()
    }
}
