package com.zenrolio.mirror.camera.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import io.fotoapparat.view.CameraSurfaceView
import unnamed.PreviewFilter
import unnamed.PreviewView

/**
 * The live camera preview: hosts the view the camera renders into, scales it for software zoom,
 * and while frozen holds the frame shown at that moment on top of it.
 */
class CameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), PreviewView {

    val surfaceCameraPreview = CameraSurfaceView(context)
    private val frozenFrame = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = GONE
    }
    private var previewFilter: PreviewFilter? = null
    private var scale = 1f

    init {
        addView(surfaceCameraPreview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(frozenFrame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun setScale(scale: Float) {
        this.scale = scale
        for (view in listOf(surfaceCameraPreview, frozenFrame)) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    override fun setPreviewFilter(filter: PreviewFilter) {
        previewFilter = filter
    }

    override fun getPreviewFilter(): PreviewFilter? = previewFilter

    /** The live frames are drawn through [matrix] (a colour filter); null draws them as they come. */
    fun setColorMatrix(matrix: ColorMatrix?) {
        val paint = matrix?.let { Paint().apply { colorFilter = ColorMatrixColorFilter(it) } }
        surfaceCameraPreview.setLayerType(if (paint == null) LAYER_TYPE_NONE else LAYER_TYPE_HARDWARE, paint)
    }

    fun setFrozen(frozen: Boolean) {
        frozenFrame.setImageBitmap(if (frozen) surfaceCameraPreview.currentFrame() else null)
        frozenFrame.visibility = if (frozen) VISIBLE else GONE
    }

    /** The software zoom last set with [setScale]. */
    fun zoomLevel(): Float = scale
}
