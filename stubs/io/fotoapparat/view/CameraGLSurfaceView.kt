// Stands in for the Fotoapparat fork's GL preview view (not served by any registry): a plain view
// that shows the camera's frames without GL, scaled by setScale; of the effects it draws only
// NEGATIVE (inverted colours), the others show the frame as it is.
package io.fotoapparat.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import io.fotoapparat.filters.Effect
import io.fotoapparat.log.Logger

class CameraGLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CameraSurfaceView(context, attrs) {

    private var scale = 1f
    private var logger: Logger? = null
    private val negativePaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f)))
    }

    var effect: Effect = Effect.NORMAL
        set(value) {
            field = value
            logger?.log("Effect $value")
            invalidate()
        }

    override val framePaint: Paint? get() = if (effect == Effect.NEGATIVE) negativePaint else null

    override val frameScale: Float get() = scale

    fun setScale(scale: Float) {
        this.scale = scale
        invalidate()
    }

    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
