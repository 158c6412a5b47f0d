package unnamed

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding

/** Click helpers of the camera controls. */
object ViewClicks {
    @JvmStatic
    fun setOnClick(action: () -> Any?, view: View) {
        view.setOnClickListener { action() }
    }

    /** Clicks within [intervalMs] of the last handled one are dropped. */
    @JvmStatic
    fun setOnThrottledClick(view: View, scope: CoroutineScope, intervalMs: Long, action: () -> Any?) {
        var last = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMs) {
                last = now
                scope.launch { action() }
            }
        }
    }
}

object ViewUtils {
    /** [handler] gets the view and the system bars' insets whenever they change. */
    @JvmStatic
    fun applyInsets(view: View, handler: (View, WindowInsetsCompat) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            handler(v, insets)
            insets
        }
    }
}

/** Index 1: pads the controls so that they stay clear of the system bars. */
class InsetsHandler(
    @Suppress("unused") private val content: FragmentCameraControllersContentBinding,
    private val index: Int,
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (index == 1) view.updatePadding(top = bars.top, bottom = bars.bottom)
    }
}

object ViewVisibility {
    /** Shows the views, or hides them with [hiddenVisibility] (View.INVISIBLE or View.GONE). */
    @JvmStatic
    fun setVisible(views: Array<View>, visible: Boolean, hiddenVisibility: Int) {
        for (view in views) view.visibility = if (visible) View.VISIBLE else hiddenVisibility
    }

    /** Enabled views are opaque; disabled ones are drawn with [disabledAlpha]. */
    @JvmStatic
    fun setEnabledWithAlpha(views: Array<View>, enabled: Boolean, disabledAlpha: Float) {
        for (view in views) {
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else disabledAlpha
        }
    }
}

object SeekBarUtils {
    /** Lets the thumbs go back to their drawn (not pressed) state. */
    @JvmStatic
    fun resetThumbs(vararg bars: SeekBar) {
        for (bar in bars) {
            bar.isPressed = false
            bar.jumpDrawablesToCurrentState()
        }
    }
}

enum class IconTextMode { ICON_ONLY, ICON_AND_TEXT }

/**
 * A control of the camera screen: an icon with an optional label on one line. Active controls show
 * the icon in their colour; inactive ones in white (the tint multiplies, so a word on the icon stays).
 */
class IconTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private val label = TextView(context)
    private var activeColor = -1
    private var active = false
    private var mode = IconTextMode.ICON_ONLY

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = true
        icon.imageTintMode = PorterDuff.Mode.MULTIPLY
        addView(icon)
        label.isSingleLine = true
        label.textSize = 12f
        label.setPaddingRelative((4 * resources.displayMetrics.density).toInt(), 0, 0, 0)
        // The style's text colour, with a shadow that keeps the label readable over the preview.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor)).apply { label.setTextColor(getColor(0, Color.WHITE)); recycle() }
        label.setShadowLayer(2 * resources.displayMetrics.density, 0f, 0f, Color.BLACK)
        addView(label)
        label.visibility = GONE
        layoutTransition = LayoutTransition()
    }

    fun setMode(mode: IconTextMode) {
        this.mode = mode
        label.visibility = if (mode == IconTextMode.ICON_AND_TEXT && label.text.isNotEmpty()) VISIBLE else GONE
    }

    /** [color] is the active colour (ARGB); [textRes] null for no label. */
    fun setup(color: Int, iconRes: Int, textRes: Int?) {
        activeColor = color
        icon.setImageResource(iconRes)
        label.text = if (textRes != null) context.getString(textRes) else ""
        setMode(mode)
        setActive(active)
    }

    fun setIcon(iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setActive(active: Boolean) {
        this.active = active
        icon.imageTintList = ColorStateList.valueOf(if (active) activeColor else -1)
    }
}

/** Index 0: a touch on a seek bar cancels the controls' hide timer. */
class TouchListener(private val fragment: CameraControllersFragment, private val index: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (index == 0 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            (fragment.controllerTimerLazy.value as ControllerTimer).cancel()
        }
        return false
    }
}

/** A tap beside a bar's thumb: 0 the brightness bar, 1 the zoom bar, each steps by a tenth. */
class ThumbMissClickHandler(private val fragment: CameraControllersFragment, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(forward: Boolean) {
        val session = fragment.getSessionViewModel()
        if (index == 0) {
            session.exposureState.value = (session.exposureState.value + if (forward) 10 else -10).coerceIn(0, 100)
            session.updatePreview(false, true)
        } else {
            session.zoomState.value = (session.zoomState.value + if (forward) 1000 else -1000).coerceIn(0, 10000)
            session.updatePreview(true, false)
        }
    }
}

/** Zoom bar moved by the user: the session's zoom follows (0..10000). */
class ZoomSeekBarListener(private val fragment: CameraControllersFragment, private val seekBar: SeekBar) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val session = fragment.getSessionViewModel()
        session.zoomState.value = progress * 10000 / seekBar.max
        session.updatePreview(true, false)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}

/** Brightness bar moved by the user: the session's exposure follows (percent). */
class BrightnessSeekBarListener(private val fragment: CameraControllersFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val session = fragment.getSessionViewModel()
        session.exposureState.value = progress * 100 / bar.max
        session.updatePreview(false, true)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}

/**
 * Rotate button (index 0): the frozen photo turns 90°. Read-text button: text mode toggles; while
 * no text is found yet, the frozen photo is read (CameraControllerViewModel.onTextButtonClicked /
 * detectAreas).
 */
class ButtonClickHandler(
    private val index: Int,
    private val content: FragmentCameraControllersContentBinding,
    private val fragment: CameraControllersFragment,
) : () -> Any {
    constructor(fragment: CameraControllersFragment, content: FragmentCameraControllersContentBinding) : this(1, content, fragment)

    override fun invoke(): Any = if (index == 0) {
        AppLogger.hub.instance.log("FrozenImageRotateClick")
        content.photoPreview.rotate90()
    } else {
        AppLogger.hub.instance.log("FrozenReadTextClick")
        val viewModel = fragment.getCameraViewModel()
        if (viewModel.isAreasDetected()) {
            viewModel.onTextButtonClicked()
        } else {
            viewModel.isTextModeOn.value = true
            viewModel.detectAreas(content.photoPreview.getManualRotation())
        }
    }
}
