package com.zenrolio.mirror.camera.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import io.fotoapparat.hardware.metering.FocalRequest
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.view.CameraSurfaceView
import io.fotoapparat.view.FocalPointSelector
import unnamed.PreviewFilter
import unnamed.PreviewView
import zenvetec.mobile.magnifier.R

/**
 * The live camera preview: hosts the view the camera renders into, scales it for software zoom,
 * and while frozen holds the frame shown at that moment on top of it. As the camera's focal point
 * selector it shows a focus ring where it asks the camera to focus.
 */
class CameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), PreviewView, FocalPointSelector {

    val surfaceCameraPreview = CameraSurfaceView(context)
    private val frozenFrame = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = GONE
    }
    private var previewFilter: PreviewFilter? = null
    private var focalPointListener: ((FocalRequest) -> Unit)? = null
    val focusRing = View(context).apply {
        setBackgroundResource(R.drawable.focus_ring)
        visibility = GONE
    }
    private val hideFocusRing = Runnable { focusRing.visibility = GONE }

    init {
        addView(surfaceCameraPreview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(frozenFrame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val ringSize = resources.getDimensionPixelSize(R.dimen.focus_ring_size)
        addView(focusRing, ringSize, ringSize)
    }

    override fun setFocalPointListener(listener: (FocalRequest) -> Unit) {
        focalPointListener = listener
    }

    /** Shows the focus ring at ([x], [y]) for a while and asks the camera to focus there. */
    fun focusAt(x: Float, y: Float) {
        focusRing.translationX = x - focusRing.layoutParams.width / 2f
        focusRing.translationY = y - focusRing.layoutParams.height / 2f
        focusRing.visibility = VISIBLE
        removeCallbacks(hideFocusRing)
        postDelayed(hideFocusRing, FOCUS_RING_MS)
        focalPointListener?.invoke(FocalRequest(PointF(x, y), Resolution(width, height)))
    }

    override fun setScale(scale: Float) {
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

    private companion object {
        const val FOCUS_RING_MS = 1500L
    }
}
