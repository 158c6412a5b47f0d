package com.zenrolio.mirror.photo.viewer.photoview

import border.PreviewBorder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import zoom.PhotoPreviewCallback
import zoom.ZoomController
import overlay.OverlayView
import imaging.ImageProcessor
import imageview.ImageContainerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PhotoPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var previewShown = false

    private val imageContainer = ImageContainerView(context).apply {
        setBackgroundColor(Color.BLACK)
        // INVISIBLE rather than GONE keeps the measured size, so getMinimalScale has a real width
        // and height before the first bitmap.
        visibility = View.INVISIBLE
    }

    private val zoomController = ZoomController(imageContainer).apply {
        onZoomChanged = PhotoPreviewCallback(this@PhotoPreview, 0)
    }

    private val previewBorder = PreviewBorder(context)
    private val overlayView = OverlayView(context)

    private val transformMatrix = Matrix()

    private var onClickListener: (() -> Unit)? = null
    private var onDetectedAreaClick: ((RectF) -> Unit)? = null
    private var detectedAreas: List<RectF> = emptyList()
    private var onLongPressListener: ((PointF) -> Unit)? = null
    private var transformationListener: ((Matrix) -> Unit)? = null

    private var manualRotation = 0.0f
    private var baseScale = 1.0f

    private var imageSize = Size(0, 0)

    /**
     * Fails if the drawable is null or isn't a BitmapDrawable.
     */
    private fun getCurrentBitmap(): Result<Bitmap> = runCatching {
        (imageContainer.drawable as BitmapDrawable).bitmap
    }

    private fun getMinimalScale(): Float {
        // 90 and 270 count as quarter turns; 180 and 360 don't.
        val is90Rotation = abs(manualRotation.toInt()) % 180 == 90

        // Divides by zero if the image or view has no height; rotate90 checks both sizes first.
        val imageRatio = imageSize.width.toFloat() / imageSize.height
        val viewportRatio = imageContainer.width.toFloat() / imageContainer.height
        val swapWsHs = imageSize.width > imageSize.height

        return when {
            // Example: a 4000x3000 image has ratio 1.333. Turned 90°, it gives 0.75. Unturned in a
            // 1080x1920 view, it gives 0.5625 / 1.333 ≈ 0.42.
            is90Rotation -> if (swapWsHs) 1 / imageRatio else viewportRatio
            else -> if (swapWsHs) viewportRatio / imageRatio else 1f
        }
    }

    /**
     * Clamped to 1..4: zoom 3 with baseScale 0.5 gives 6, which becomes 4.
     */
    private fun getTouchScreenZoom() = min(max(1f, zoomController.zoom / baseScale), 4f)

    private fun setImageBitmap(bitmap: Bitmap) {
        imageContainer.setImageBitmap(bitmap)

        imageSize = Size(bitmap.width, bitmap.height)
    }

    /**
     * Applies a new base scale relative to the minimal scale and zooms to it.
     */
    fun updateScale(scale: Float) {
        val newScale = getMinimalScale() * scale
        // getTouchScreenZoom still uses the old baseScale here, so the user's relative zoom
        // carries over to the new scale before the field is updated.
        setScale(newScale)
        zoomController.setZoom(getTouchScreenZoom() * newScale, true)
        baseScale = newScale
    }

    /*
     * Sets the zoom levels of the preview: minimum at the given scale, medium at twice
     * and maximum at 4 times of it.
     */
    fun setScale(scale: Float) {
        zoomController.apply {
            // Example: scale 0.5 gives min 0.5, mid 1 and max 2.
            setScaleRange(scale, scale * 4 / 2, scale * 4)
            minScale = scale
            midScale = scale * 4 / 2
            maxScale = scale * 4
        }
    }

    /**
     * Load bitmap with applied manual rotation.
     * @return Result with the resulting bitmap, or a failure.
     */
    suspend fun loadBitmap(): Result<Bitmap?> = runCatching {
        // getOrThrow moves a failed lookup into this runCatching, so the caller gets a failure
        // instead of an exception.
        val bitmap = getCurrentBitmap().getOrThrow()
        ImageProcessor.rotate(manualRotation, bitmap)
    }

    fun rotate90() {
        // With no bounds, nothing changes, not even manualRotation.
        val bounds: RectF = zoomController.bounds ?: return
        manualRotation += 90f

        // Recalculate minimal scale if possible
        if (imageContainer.width != 0 && imageContainer.height != 0
            && imageSize.width != 0 && imageSize.height != 0
        ) {
            val newScale = getMinimalScale() * baseScale
            setScale(newScale)
            zoomController.setZoom(newScale, true)
        }
        zoomController.apply {
            val centerX: Float = bounds.centerX()
            val centerY: Float = bounds.centerY()
            // Pivots on the bounds captured before the zoom was reset above.
            matrix.postRotate(90f, centerX, centerY)

            update()
        }
    }

    /**
     * Configures the PhotoPreview to show a new bitmap.
     * @param bitmap The bitmap to be shown.
     * @param batchShow If true, the preview is marked as shown and the preview border is refreshed.
     */
    fun showBitmap(bitmap: Bitmap, batchShow: Boolean) {
        // A new bitmap always starts unrotated.
        manualRotation = 0f

        if (batchShow) {
            previewShown = batchShow
            previewBorder.fade(previewBorder.state)
        }

        imageContainer.isVisible = true
        // Must come before getMinimalScale, which reads the imageSize set here.
        setImageBitmap(bitmap)

        // Taken before reset. The local below shadows the field, so the baseScale field stays
        // unchanged.
        val zoomToScale = baseScale

        zoomController.reset()

        // Fitted once the container has its size: the first freeze comes right after GONE.
        imageContainer.doOnLayout {
            val baseScale = getMinimalScale() * zoomToScale

            setScale(baseScale)

            val touchScreenZoom = getTouchScreenZoom() * baseScale
            zoomController.setZoom(touchScreenZoom, false)
        }

        overlayView.isVisible = true
    }

    /**
     * Sets the new bitmap to the image while keeping old transformation.
     * @param bitmap The bitmap to be shown.
     */
    fun setBitmapKeepTransform(bitmap: Bitmap) {
        // Snapshot taken before the new bitmap is set, so the previous transform can be restored
        // afterwards.
        transformMatrix.set(zoomController.matrix)

        setImageBitmap(bitmap)

        if (zoomController.imageView.drawable != null) {
            zoomController.matrix.set(transformMatrix)
            zoomController.update()
        }
    }

    fun getImageContainer(): View = imageContainer

    fun getManualRotation() = manualRotation

    fun getOnClickListener() = onClickListener

    fun getOnDetectedAreaClick() = onDetectedAreaClick

    fun getDetectedAreas() = detectedAreas

    /** Frames the area at [index] as selected (-1: none). */
    fun setSelectedArea(index: Int) {
        overlayView.selectedIndex = index
        overlayView.invalidate()
    }

    /** Highlights [areas] (in this view's coordinates) over the photo; none hides the highlight. */
    fun showDetectedAreas(areas: List<RectF>) {
        detectedAreas = areas
        overlayView.updateAreas(areas)
        overlayView.setHighlighted(areas.isNotEmpty(), true)
    }

    fun getOnLongPressListener() = onLongPressListener

    fun getPreviewBorder() = previewBorder

    fun getTransform(): Matrix = zoomController.imageMatrix

    fun getTransformationListener() = transformationListener

    fun setOnClickListener(onClickListener: (() -> Unit)?) {
        this.onClickListener = onClickListener
    }

    fun setOnDetectedAreaClick(onDetectedAreaClick: ((RectF) -> Unit)?) {
        this.onDetectedAreaClick = onDetectedAreaClick
    }

    fun setOnLongPressListener(onLongPressListener: ((PointF) -> Unit)?) {
        this.onLongPressListener = onLongPressListener
    }

    fun setTransformationListener(transformationListener: ((Matrix) -> Unit)?) {
        this.transformationListener = transformationListener
    }

    /** The uri of the image shown, as the other version's preview page hands it in setPreview. */
    private var previewUri: Uri? = null

    /** The transform kept by savePreview. */
    private val savedTransform = Matrix()

    /** Another version's page hands its preview state and image here; the uri is kept. */
    fun setPreview(state: Any?, uri: Uri) {
        previewUri = uri
    }

    /** Keeps the current transform of the preview of [uri]. */
    fun savePreview(uri: Uri) {
        if (uri == previewUri) savedTransform.set(zoomController.matrix)
    }

    /** Moves the image to the transform [position]. */
    fun setImagePosition(position: Matrix) {
        zoomController.matrix.set(position)
        zoomController.update()
    }

    /** Scales [view] out to nothing, then calls [onEnd]. */
    fun animateScaleOut(view: View, onEnd: () -> Unit) {
        view.animate().scaleX(0f).scaleY(0f).withEndAction { onEnd() }.start()
    }

    /** [loadBitmap] under the name the other version's continuation calls. */
    @JvmName("loadSuspend")
    suspend fun loadSuspend(): Result<Bitmap?> = loadBitmap()

    /** Redraws the image when [uri] is the one shown. */
    fun refresh(uri: Uri) {
        if (uri == previewUri) imageContainer.invalidate()
    }

    /** Hides the preview (a damaged image shows a placeholder instead). */
    fun hide() {
        isVisible = false
    }

    /** Undoes the user's zoom and pan. */
    fun reset() {
        zoomController.reset()
    }

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The image is at the bottom, then the overlay, then the border on top.
        addView(imageContainer, 0, params)
        addView(overlayView, 1, params)
        addView(previewBorder, 2, params)

        if (baseScale != 1f) {
            setScale(baseScale)
            zoomController.setZoom(baseScale * getTouchScreenZoom(), false)
        }

        zoomController.apply {
            onTransformStart = PhotoPreviewCallback(this@PhotoPreview, 1)
            onTransformEnd = PhotoPreviewCallback(this@PhotoPreview, 2)

            // Reads the field at tap time, so a listener set later still takes effect.
            onTap = View.OnClickListener { this@PhotoPreview.onClickListener?.invoke() }
            onLongPress = { this@PhotoPreview.onLongPressListener?.invoke(it) }
            // A tap on a highlighted area goes to the area listener instead of the click listener.
            onTapAt = { point ->
                val index = if (detectedAreas.isEmpty()) -1 else overlayView.indexAt(point.x, point.y)
                if (index >= 0) onDetectedAreaClick?.invoke(detectedAreas[index])
                index >= 0
            }
        }
    }
}
