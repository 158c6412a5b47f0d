/*
 * Runs a camera preview through Fotoapparat on a GL surface view, with a frozen-frame overlay,
 * zoom, exposure, torch, tap-to-focus and frame-by-frame recording. The camera is built lazily:
 * the first read of fotoapparat builds it from cameraConfig, and startCamera then waits for the
 * capabilities, which handleCapabilities turns into the exposure range, the zoom ratios and the
 * ready flag. Freezing takes two steps: takePicturePreview marks the view frozen and fetches a
 * frame, then freezePreview shows a bitmap in the image view while the camera view is made
 * transparent. resumePreview undoes both steps and recycles the frame. Zoom is hardware when
 * zoomRatios is non-empty, with zoom 0..100 mapped onto ratio indices; otherwise it is software,
 * with baseZoom scaling the view or the bitmap.
 */
package zenvetec.mirror

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.camera.recorder.core.events.RecorderEvents
import com.camera.recorder.core.util.Size
import io.fotoapparat.Fotoapparat
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.filters.Effect
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Zoom
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.infinity
import io.fotoapparat.selector.macro
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.front
import io.fotoapparat.selector.back
import io.fotoapparat.selector.manualExposure
import io.fotoapparat.selector.torch
import io.fotoapparat.selector.off
import io.fotoapparat.view.CameraGLSurfaceView
import io.fotoapparat.view.FocusView
import java.io.File
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import java.math.RoundingMode
import zenvetec.mobile.magnifier.R
import p6.FloatRanges
import p6.ImagePreviewController
import r4.CrashReporter
import rl.CameraSettings
import uk.CameraErrorHandler
import uk.DebugLogger
import uk.FocusHideTask
import uk.PreviewLogger
import xb.PreviewCallback
import zk.Analytics
import zk.BitmapScaler
import zk.ErrorMessages
import zk.ImageViewScaler
import zk.ScaleOutAnimatorListener
import zk.ViewFreezingHandler
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class Preview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val cameraView: CameraGLSurfaceView by lazy { ViewCompat.requireViewById(this, R.id.camera_view) }
    private val focusView: FocusView by lazy { cameraView.findViewById<FocusView>(R.id.focus_view)!! }
    /**
     * Evaluated once, so lensPosition is read from cameraConfig at first access, and
     * setIsFrontCamera has no effect after that. A failed build calls onCameraInitialized(false)
     * once, and the property then stays null for the life of the view, so every caller using ?.
     * silently does nothing.
     */
    val fotoapparat by lazy {
        val fotoapparatResult = buildFotoapparat()
        if (fotoapparatResult.isFailure) {
            previewListener?.onCameraInitialized(false)
        }
        return@lazy fotoapparatResult.getOrNull()
    }
    var focusTimer: FocusResetTimer? = null
    /**
     * Built on first use with whatever freezeListener is set at that moment.
     */
    private val viewFreezingHandler by lazy {
        ViewFreezingHandler(previewImage, freezeListener)
    }
    var previewController: ImagePreviewController? = null
    private val previewImage: ImageView by lazy { ViewCompat.requireViewById(this, R.id.preview_image) }

    var cameraConfig: CameraSettings? = null
    var previewFrame: Bitmap? = null; private set
    var capabilities: Capabilities? = null; private set
    /**
     * Highest zoom index reported by Zoom.VariableZoom; stays ZERO when the camera has no variable
     * zoom.
     */
    var maxZoom: Int = ZERO
    /**
     * Camera zoom ratios in hundredths (for example 100 means 1.0x). Null or empty means only
     * software zoom through baseZoom is available.
     */
    var zoomRatios: List<Int>? = null
    /**
     * Software zoom factor: the camera view's scale when live, or the frozen image's minimum
     * scale.
     */
    var baseZoom: Float = 1.0f
    /**
     * Index into zoomRatios, kept in step with the hardware zoom by setZoomInternal.
     */
    var zoomRatioIndex = ZERO
    var isCapabilitiesReady = false
    var isFrozen = false
    var cameraErrored = false
    var minExposure = ZERO
    var maxExposure = ZERO
    var zoom = ZERO; private set
    /**
     * -1 means no exposure has been chosen yet; handleCapabilities then derives a default from the
     * range.
     */
    var exposureProgress = -1; private set
    private var freezeListener: FreezeListener? = null
    private var onPermissionDenied: (() -> Unit)? = null
    private var previewListener: PreviewListener? = null
    private var longPressListener: Runnable? = null

    init {
        if (!isInEditMode) {
            inflate(getContext(), R.layout.preview_layout, this)
            cameraView.setLogger(loggers(
                DebugLogger(),
                PreviewLogger()
            ))
        }
    }

    /**
     * Does nothing until a frame has been captured. The image is shrunk to zero and faded out over
     * 400 ms, pivoting on the centre of the gallery button's on-screen rectangle.
     */
    fun animateToGallery(galleryButton: View) {
        if (previewFrame == null)
            return
        val view = previewImage
        val galleryPos = Rect()
        view.apply {
            galleryButton.getGlobalVisibleRect(galleryPos, Point())
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            pivotX = galleryPos.centerX().toFloat()
            pivotY = galleryPos.centerY().toFloat()
        }
        val anim = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)).apply {
            interpolator = AccelerateInterpolator()
            duration = 400
            addListener(ScaleOutAnimatorListener(view))
        }
        anim.start()
    }

    // Maps a 0..100 progress value onto the camera's exposure compensation range
    fun applyExposure(progressValue: Int): Int {
        var exposureValue: Int
        when {
            progressValue <= 0 -> {
                exposureProgress = 0
                exposureValue = minExposure
            }
            progressValue >= 100 -> {
                exposureProgress = 100
                exposureValue = maxExposure

            }
            else -> {
                exposureProgress = progressValue
                // Progress 1..99 is spread over the inner range minExposure+1..maxExposure-1. For
                // example, with a range of -12..12, progress 50 gives (23/100*50).toInt()=11, and
                // 11+(-11)=0. Progress 99 gives 22-11=11. The two endpoints are reached only at 0
                // and 100.
                exposureValue = ((abs(minExposure) + maxExposure - 1) / 100f * progressValue).toInt() + (minExposure + 1)
            }
        }
        if (exposureValue > maxExposure) {
            exposureValue = maxExposure
        } else if (exposureValue < minExposure) {
            exposureValue = minExposure
        }
        fotoapparat?.updateConfiguration(UpdateConfiguration.builder().exposureCompensation(manualExposure(exposureValue)).build())
        return exposureValue
    }

    /**
     * The value is only sent to the listener when isInitialValue is true; otherwise it is computed
     * and dropped.
     */
    fun dispatchZoomChanged(isInitialValue: Boolean) {
        val ratios = zoomRatios.orEmpty()
        val value: Float =
                if (!hasZoomRatios())
                    baseZoom
                else
                    (ratios[zoomRatioIndex] + 5) / 10 * 10 * baseZoom / 100f
        if (isInitialValue && previewListener != null) {
            previewListener!!.onZoomChanged(BigDecimal.valueOf(value.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat())
        }
    }

    /**
     * Precondition: isFrozen must already be true, which takePicturePreview sets; otherwise the
     * call is ignored. shouldFit picks CENTER_INSIDE over CENTER_CROP.
     */
    fun freezePreview(bitmap: Bitmap, shouldFit: Boolean) {
        if (!isFrozen) return
        previewController?.setScaleType(if (shouldFit) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP)
        setTorch(false)
        // Without hardware ratios the zoom exists only in software, so the bitmap is scaled by
        // baseZoom to match what the camera view showed.
        previewImage.setImageBitmap(if (!hasZoomRatios()) BitmapScaler.scale(bitmap, baseZoom) else bitmap)
        previewImage.visibility = View.VISIBLE
        cameraView.alpha = 0f
        previewImage.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            pivotX = 0f
            pivotY = 0f
        }
        // The controller is created on the first freeze only. Later freezes reset it and the
        // freezing handler instead, so its long-press listener stays attached.
        if (previewController == null) {
            previewController = ImageViewScaler(previewImage).apply {
                setScaleType(if (shouldFit) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP)
                // The layout listener is attached only if a freeze listener exists when the
                // controller is first created.
                if (freezeListener != null) {
                    viewFreezingHandler.let {
                        if (it.viewTreeObserver.isAlive)
                            it.viewTreeObserver.addOnGlobalLayoutListener(it.layoutListener)
                    }
                }
            }
            previewController?.gestureListener = View.OnLongClickListener {
                longPressListener?.run()
                true
            }
        } else {
            previewController!!.reset()
            viewFreezingHandler.reset()
        }
        // Replaced on every freeze, so the callback always refers to this view.
        previewController?.previewCallback = PreviewCallback(this)
    }

    /**
     * Returns previewFrame itself when baseZoom is 1 or no controller exists; that bitmap is
     * recycled by resumePreview.
     */
    fun getBitmapPreview(): Bitmap? {
        val preview = previewFrame ?: return null
        if (!hasZoomRatios())
            return BitmapScaler.scale(preview, baseZoom)
        val previewController = previewController ?: return preview
        if (baseZoom == 1f) return preview
        val source = RectF(0f, 0f, previewImage.width.toFloat(), previewImage.height.toFloat())
        val destination = RectF(0f, 0f, preview.width.toFloat(), preview.height.toFloat())
        val mMatrix = Matrix()
        // Maps the frame's size onto the image view's size, so the output has the view's
        // dimensions. For example, a 720x1280 frame in a 1080x1920 view yields a 1080x1920 target,
        // drawn through the controller's current pan and zoom matrix.
        mMatrix.setScale(source.width() / destination.width(), source.height() / destination.height())
        mMatrix.mapRect(destination)
        val target: Bitmap = Bitmap.createBitmap(destination.width().toInt(), destination.height().toInt(), preview.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val paint: Paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        canvas.drawBitmap(preview, previewController.matrix, paint)
        return target
    }

    fun hasFlash(): Boolean {
        val capabilities = capabilities
        if (capabilities != null) {
            val flashModes = capabilities.flashModes
            // True for several modes, or for one mode that is not Off; a camera reporting only Off
            // has no usable flash.
            return flashModes.size > 1 || flashModes.size == 1 && !flashModes.contains(Flash.Off)
        }
        return false
    }

    fun hasZoomRatios(): Boolean {
        val ratios = zoomRatios
        return ratios != null && ratios.isNotEmpty()
    }

    /**
     * Needs both the capabilities and a frozen frame.
     */
    fun isPreviewReady() = isCapabilitiesReady && isFrozen

    /**
     * When the window regains focus, a non-zero zoom is applied to the camera again without
     * notifying the listener.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            val currentZoom = zoom
            if (currentZoom != 0) {
                setZoomLevel(currentZoom, false)
            }
        }
    }

    /**
     * The bitmap is cleared from the image view before being recycled, so the view never draws a
     * recycled bitmap. Callers still holding the frame from takePicturePreview lose it here.
     */
    fun resumePreview() {
        previewImage.visibility = View.GONE
        previewImage.setImageBitmap(null)
        cameraView.alpha = 1f
        previewFrame?.recycle()
        previewFrame = null
        isFrozen = false
        previewListener?.onPreviewResumed()
        viewFreezingHandler.freezeListener?.onUnfreeze()
    }

    /**
     * Exposure is applied and reported only when isInitValue is true.
     */
    fun setExposureAndNotify(progressValue: Int, isInitValue: Boolean) {
        if (!isInitValue) return
        val appliedExposure = applyExposure(progressValue)
        previewListener?.onExposureChanged(appliedExposure.toFloat())
        previewListener?.showExposure(appliedExposure.toFloat())
    }

    fun setFreezePreviewListener(listener: FreezeListener?) {
        freezeListener = listener
    }

    fun setInitCameraColor(color: Int) {
        focusView.setBackgroundColor(color)
    }

    fun setNegativeEffect(negativeEffect: Boolean) {
        cameraView.effect = if (negativeEffect) Effect.NEGATIVE else Effect.NORMAL
    }

    fun setOnLongPressPicturePreview(listener: Runnable?) {
        longPressListener = listener
    }

    fun setOnPermissionDenied(listener: () -> Unit) {
        onPermissionDenied = listener
    }

    fun setPreviewListener(listener: PreviewListener?) {
        previewListener = listener
    }

    /**
     * No-op when cameraConfig is null. The flag is stored in the settings before the camera
     * switches between torch and off.
     */
    fun setTorch(enableTorch: Boolean) = cameraConfig?.run {
        isTorchOn = enableTorch
        applySettings()
        fotoapparat!!.updateConfiguration(UpdateConfiguration.builder().flash(if (enableTorch) torch() else off()).build())
    }

    // Picks the zoom ratio closest to the requested value
    fun setZoom(zoomValue: Int) {
        if (!hasZoomRatios()) return
        val ratios = zoomRatios
        if (ratios != null) {
            var minRange = ratios[0]
            var i = 0
            // Linear search for the closest ratio; strict > keeps the earlier index on ties. For
            // example, with ratios [100,150,200] and 180, the index moves to 1 (distance 30) and
            // then 2 (distance 20).
            for (j in ratios.indices) {
                val delta = abs(zoomValue - minRange)
                val filterDelta = delta - abs(zoomValue - ratios[j])
                if (filterDelta > 0) {
                    minRange = ratios[j]
                    i = j
                }
            }
            // The chosen index as a fraction of maxZoom. For example, index 2 of maxZoom 2 gives
            // 1.0 and zoom=100.
            val z = i / maxZoom.toFloat()
            zoom = (z * 100).roundToInt()
            setZoomInternal(z)
            dispatchZoomChanged(true)
        }
    }

    /**
     * zoom is stored even when the camera is absent or has no ratios, so onWindowFocusChanged can
     * apply it later.
     */
    fun setZoomLevel(zoomValue: Int, isInitialValue: Boolean) {
        zoom = zoomValue
        setZoomInternal(zoomValue / 100f)
        dispatchZoomChanged(isInitialValue)
    }

    private fun setZoomInternal(level: Float) {
        val fotoapparat = fotoapparat ?: return
        if (!hasZoomRatios()) return
        fotoapparat.setZoom(level)
        // For example, maxZoom 30 at level 0.5 gives index 15, which dispatchZoomChanged reads
        // from zoomRatios.
        zoomRatioIndex = (maxZoom * level).toInt()
    }

    // Scales the frozen image when the preview is frozen, otherwise the live camera view
    // True when the zoom was applied (a frozen frame needs its controller). The legacy camera
    // screen's label shows the live zoom when [animate] is set.
    fun setZoom(zoomLevel: Int, animate: Boolean, isInitZoomValue: Boolean): Boolean {
        if (isFrozen) {
            val controller = previewController ?: return false
            // Keeps the user's relative pinch zoom, clamped to 1..4, across a change of base
            // level. For example, with baseZoom 2 and controller scale 3 the relative zoom is 1.5;
            // at zoomLevel 3 the limits become 3/6/12 and the scale becomes 4.5.
            val scale = min(max(1f, controller.scale / baseZoom), 4f)
            val minScale = zoomLevel.toFloat()
            val maxScale = 4f * minScale
            val midScale = maxScale / 2
            FloatRanges.checkZoomLevels(minScale, midScale, maxScale)
            previewController!!.let {
                it.minScale = minScale
                it.midScale = midScale
                it.maxScale = maxScale
            }
            previewController!!.setScale(scale * minScale, animate)
            CrashReporter.logEvent(Analytics.createEvent("Freeze", "SoftwareZoomButton", "ZoomLevel" to zoomLevel))
            baseZoom = minScale
            return true
        }
        // Live preview: the software zoom scales the whole camera view, and the frame itself is
        // unchanged.
        baseZoom = zoomLevel.toFloat()
        cameraView.setScale(baseZoom)
        dispatchZoomChanged(isInitZoomValue)
        if (animate) previewListener?.showZoom(baseZoom)
        return true
    }

    fun takePicturePreview(callback: ((Bitmap) -> Unit)?) {
        val fotoapparat = fotoapparat ?: return
        if (isCapabilitiesReady) {
            // Set before the frame arrives, so freezePreview called from the callback passes its
            // check. If no bitmap comes back, the view stays marked frozen.
            isFrozen = true
            fotoapparat.takePreview().toBitmap(effect = cameraView.effect).whenAvailable { photo: BitmapPhoto? ->
                val preview = photo?.bitmap ?: return@whenAvailable
                previewFrame = preview
                callback?.invoke(preview)
            }
        }
    }

    fun tapToFocus(x: Float, y: Float) {
        // Requires a focus mode that can refocus on a point. focusTimer must be non-null, as
        // focusAt ensures.
        if (isCapabilitiesReady && capabilities?.focusModes?.let {
                    it.contains(FocusMode.Auto) ||
                            it.contains(FocusMode.ContinuousFocusPicture) ||
                            it.contains(FocusMode.Macro) } == true) {
            focusView.focusToPoint(x, y)
            val timer = focusTimer!!
            cameraConfig?.apply {
                configuration = configurationBuilder().focusMode(firstAvailable(
                    autoFocus(),
                    continuousFocusPicture(),
                    macro(),
                    fixed(),
                    infinity())).build()
                fotoapparat!!.updateConfiguration(configuration)
            }
            // Removing the pending hide task first restarts the 5 second countdown on every tap.
            timer.handler.removeCallbacks(timer.hideTask)
            timer.handler.postDelayed(timer.hideTask, timer.delayMillis)
        }
    }

    fun handleCameraError(tag:String, throwable: Throwable) {
        // Errors whose message is in ErrorMessages.messages are not reported; a null message is
        // compared as an empty string. The error flag and listener call happen in every case.
        if ((throwable.message ?: "") !in ErrorMessages.messages)
            CrashReporter.report(tag, throwable)
        cameraErrored = true
        previewListener?.onCameraError()
    }

    /**
     * runCatching turns any exception thrown while building into a failed Result, which the
     * fotoapparat property handles.
     */
    private fun buildFotoapparat() = runCatching { Fotoapparat.with(context)
        .into(cameraView)
        .focusView(focusView)
        .asyncFocus(true)
        .previewScaleType(ScaleType.CenterCrop)
        .lensPosition(if (cameraConfig?.isFrontCamera == true) front() else back())
        .logger(loggers(logcat(),
            DebugLogger(),
            PreviewLogger()
        ))
        .cameraErrorCallback(CameraErrorHandler(this))
        .build()
    }

    /**
     * Called once per start. A null value means the capabilities could not be read, and this is
     * reported as initialization failure.
     */
    fun handleCapabilities(capabilities: Capabilities?) {
        if (capabilities == null) {
            previewListener?.onCameraInitialized(false)
            CrashReporter.report("FP-227", RuntimeException("getCapabilities failed"))
            return
        }
        this.capabilities = capabilities
        isCapabilitiesReady = true
        minExposure = capabilities.exposureCompensationRange.first
        maxExposure = capabilities.exposureCompensationRange.last
        // A progress chosen before the camera was ready is applied now. Otherwise the default
        // places zero exposure on the slider: a range of -12..12 gives 12*100/24=50. A 0..0 range
        // divides 0 by 0, and the NaN becomes 0.
        if (exposureProgress != -1) {
            applyExposure(exposureProgress)
        } else {
            exposureProgress = (abs(minExposure) * 100f / (abs(minExposure) + maxExposure)).toInt()
        }
        val zoom = capabilities.zoom
        if (zoom is Zoom.VariableZoom) {
            zoomRatios = zoom.zoomRatios
            maxZoom = zoom.maxZoom
        }
        // Hides the overlay unless a freeze is in progress.
        if (!isFrozen) {
            resumePreview()
        }
        previewListener?.onCameraInitialized(true)
        // The colour set through setInitCameraColor fades to transparent 500 ms after start, over
        // 300 ms.
        val background = focusView.background
        if (background is ColorDrawable) {
            val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), background.color, Color.TRANSPARENT)
            colorAnimator.run {
                startDelay = 500
                duration = 300
                addUpdateListener { animation ->
                    focusView.setBackgroundColor(animation.animatedValue as Int)
                }
                start()
            }
        }
    }


    interface FreezeListener {
        fun onFreeze()
        fun onUnfreeze()
    }

    // The members that only one generation's screens implement do nothing by default.
    interface PreviewListener {
        fun onCameraClosed() {}
        fun onCameraError() {}
        fun onCameraInitialized(isCameraReady: Boolean)
        fun onExposureChanged(value: Float) {}
        fun onPreviewResumed() {}
        fun onZoomChanged(value: Float)
        fun onPreviewStarted() {}
        fun onPreviewStopped() {}
        fun onRecordingStarted(filename: String) {}
        fun onFocusStarted() {}
        fun onFocusFinished() {}
        fun onBrightnessChanged(value: Float) {}
        fun showZoom(zoomFactor: Float) {}
        fun showExposure(zoomFactor: Float) {}
    }

    /** Told when the legacy camera screen's frame freezes (its picture shown) and unfreezes. */
    interface FreezePreviewListener {
        fun onFrozen()
        fun onUnfrozen()
    }

    // The legacy camera screen (MainActivity over BaseCameraActivity): its camera starts when its
    // config manager is attached; a freeze takes the preview's frame and shows it.
    private var freezePreviewListener: FreezePreviewListener? = null
    /**
     * Guards the setter below so the camera is started only the first time a config is set.
     */
    private var cameraStarted = false

    /**
     * Setting this also starts the camera once, and only when the view's context is an Activity.
     */
    var fotoapparatConfigManager: CameraSettings?
        get() = cameraConfig
        set(value) {
            cameraConfig = value
            if (!cameraStarted && context is Activity) {
                cameraStarted = true
                startCamera(context as Activity)
            }
        }

    val isCameraReady: Boolean get() = isCapabilitiesReady

    val hasCameraError: Boolean get() = cameraErrored

    fun isPreviewStarted() = isCapabilitiesReady

    fun isZoomSupported() = hasZoomRatios()

    fun isFlashlightSupported() = hasFlash()

    fun setFlashlightEnabled(enabled: Boolean) {
        setTorch(enabled)
    }

    /** The stand-in's camera view draws the negative effect. */
    fun isNegativeModeSupported() = true

    fun setNegativeMode(enabled: Boolean) = setNegativeEffect(enabled)

    fun setFreezePreviewListener(listener: FreezePreviewListener?) {
        freezePreviewListener = listener
    }

    /**
     * The bitmap passed to callback is previewFrame, which resume recycles.
     */
    fun takePicture(callback: (Bitmap) -> Unit) = takePicturePreview(callback)

    /** Shows [bitmap] as the frozen frame, fitted when [fit] (a frame turned by 90 degrees). */
    fun showBitmap(bitmap: Bitmap, fit: Boolean) {
        freezePreview(bitmap, fit)
        freezePreviewListener?.onFrozen()
    }

    fun resume() {
        resumePreview()
        freezePreviewListener?.onUnfrozen()
    }

    fun updateZoom(progress: Int, notify: Boolean) = setZoomLevel(progress, notify)

    fun updateExposure(progress: Int, notify: Boolean) = setExposureAndNotify(progress, notify)

    /**
     * Only user changes are applied; programmatic updates are ignored.
     */
    fun setZoomProgress(progress: Int, fromUser: Boolean) {
        if (fromUser) updateZoom(progress, true)
    }

    fun setExposureProgress(progress: Int, fromUser: Boolean) {
        if (fromUser) updateExposure(progress, true)
    }

    /**
     * Creates the timer lazily, on the thread making the first call, which tapToFocus needs.
     */
    fun focusAt(x: Float, y: Float) {
        if (focusTimer == null) focusTimer = FocusResetTimer()
        tapToFocus(x, y)
    }

    /** The frozen frame was turned: it is laid out again. */
    fun onRotated() = requestLayout()

    // AppearanceReviewActivity's camera and recording: written from its calls (the recorder's
    // events are com.camera.recorder's). Frames are the preview's, taken every FRAME_INTERVAL_MS,
    // fitted into the maximum size and saved as numbered JPEG files after the recording's path.
    private var maximumPreviewSize: Size? = null
    private val recordingHandler = Handler(Looper.getMainLooper())
    // Encodes and writes the frames off the main thread; the camera stays on the main thread.
    private var frameWriter: Handler? = null
    private var recordingPath: String? = null
    private var recordedFrames = 0
    private var recordedSize: Size? = null
    private var recordedRotation = 0
    /**
     * Runs on the main looper every FRAME_INTERVAL_MS and waits there for each preview bitmap.
     * Only the JPEG encoding and file write go to frameWriter.
     */
    private val recordFrame = object : Runnable {
        override fun run() {
            // Once recordingPath is cleared, the task stops without posting itself again.
            val path = recordingPath ?: return
            val photo = fotoapparat?.takePreview()?.toBitmap()?.await()
            if (photo != null) {
                val frame = fitInto(photo.bitmap, maximumPreviewSize)
                // The name uses the count before the increment, so files run path_00000.jpg,
                // path_00001.jpg and so on.
                val file = File(path + String.format("_%05d.jpg", recordedFrames))
                frameWriter?.post {
                    file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
                recordedFrames++
                recordedSize = Size(frame.width, frame.height)
                recordedRotation = photo.rotationDegrees
                EventBus.getDefault().post(RecorderEvents.FrameRecordedEvent())
            }
            recordingHandler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    fun setMaximumPreviewSize(size: Size) {
        maximumPreviewSize = size
    }

    fun setIsFrontCamera(isFrontCamera: Boolean) {
        // Creates default settings if none exist yet. This must happen before fotoapparat is first
        // read to change the lens.
        cameraConfig = (cameraConfig ?: CameraSettings()).apply { this.isFrontCamera = isFrontCamera }
    }

    /** Starts the camera; its capabilities (or its failure) reach the listener's onCameraInitialized. */
    fun startCamera(activity: Activity) {
        // Blocks the calling thread until the capabilities arrive. A thrown error becomes null, so
        // handleCapabilities reports the failure.
        val fotoapparat = fotoapparat ?: return
        fotoapparat.start()
        previewListener?.onPreviewStarted()
        handleCapabilities(runCatching { fotoapparat.getCapabilities().await() }.getOrNull())
    }

    fun stopCamera() {
        fotoapparat?.stop()
        previewListener?.onPreviewStopped()
    }

    /**
     * Each recording starts a new writer thread. recordedSize and recordedRotation are not reset,
     * so they keep their last values until a new frame replaces them.
     */
    fun startRecording(filename: String) {
        recordingPath = filename
        recordedFrames = 0
        frameWriter = Handler(HandlerThread("FrameRecording").apply { start() }.looper)
        recordingHandler.post(recordFrame)
        previewListener?.onRecordingStarted(filename)
    }

    /** Ends the recording; RecordingFinishedEvent tells the frames' size and rotation. */
    fun stopRecording() {
        // Removed first so no new frame is scheduled. A call while not recording stops here.
        recordingHandler.removeCallbacks(recordFrame)
        recordingPath ?: return
        recordingPath = null
        // Every queued frame is on disk before the event tells of them.
        frameWriter?.looper?.run { quitSafely(); thread.join() }
        frameWriter = null
        // Size(0, 0) is sent when no frame was recorded.
        val size = recordedSize ?: Size(0, 0)
        EventBus.getDefault().post(RecorderEvents.RecordingFinishedEvent(size, recordedRotation))
    }

    private fun fitInto(bitmap: Bitmap, size: Size?): Bitmap {
        if (size == null) return bitmap
        // Fits long side to long side and short side to short side, so the target's orientation
        // does not matter, and the scale never exceeds 1. For example, 1920x1080 into 1280x720 or
        // 720x1280 gives 0.667 and 1280x720.
        val scale = min(1f, min(max(size.width, size.height) / max(bitmap.width, bitmap.height).toFloat(),
            min(size.width, size.height) / min(bitmap.width, bitmap.height).toFloat()))
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
    }

    inner class FocusResetTimer {
        val delayMillis = 5000L
        /**
         * Bound to the looper of the thread that created the timer.
         */
        val handler = Handler()
        val hideTask = FocusHideTask(this@Preview)
    }

    companion object {
        const val ZERO = 0
        /**
         * 66 ms between frames is about 15 frames per second.
         */
        private const val FRAME_INTERVAL_MS = 66L
    }

}
