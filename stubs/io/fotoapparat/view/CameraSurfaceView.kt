// Stands in for the Fotoapparat camera library (not served by any registry): the view the camera
// renders into. It draws the camera's current frame, scaled by its ScaleType.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.ScaleType
import kotlin.math.max
import kotlin.math.min

open class CameraSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    internal var frames: (() -> Bitmap?)? = null
    internal var scaleType = ScaleType.CenterCrop
    private val frameMatrix = Matrix()

    /** The paint frames are drawn with (null: plain). */
    protected open val framePaint: Paint? get() = null

    /** A further scale of the drawn frame about the view's centre. */
    protected open val frameScale: Float get() = 1f

    init {
        setWillNotDraw(false)
    }

    /** The frame the camera shows now, or null while no camera runs into this view. */
    fun currentFrame(): Bitmap? = frames?.invoke()

    override fun onDraw(canvas: Canvas) {
        val frame = currentFrame() ?: return
        val widthScale = width / frame.width.toFloat()
        val heightScale = height / frame.height.toFloat()
        val fit = (if (scaleType == ScaleType.CenterCrop) max(widthScale, heightScale) else min(widthScale, heightScale)) * frameScale
        frameMatrix.setScale(fit, fit)
        frameMatrix.postTranslate((width - frame.width * fit) / 2, (height - frame.height * fit) / 2)
        canvas.drawBitmap(frame, frameMatrix, framePaint)
    }
}
