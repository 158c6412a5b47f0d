/*
 * Draws a dimming layer over the view except inside each rectangle in the area list, strokes a
 * rounded outline around each rectangle, then draws child views on top. The view starts
 * transparent, and setHighlighted fades alpha in or out, either at once or through a
 * ValueAnimator. indexAt turns a tap into the selected rectangle, which is outlined in its own
 * color.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.withSave
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Draws a dimmed overlay with holes cut out for [areas] and rounded outlines around them.
 * Also hit-tests tap coordinates and tracks which area (if any) is currently [selectedIndex].
 */
internal class AreaHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Any assignment, even of an equal list, invalidates the view so the holes and outlines are
     * redrawn.
     */
    private var areas by AreasProperty(emptyList(), this)

    private class AreasProperty(value: List<RectF>, private val view: View) :
        ObservableProperty<List<RectF>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<RectF>, newValue: List<RectF>) {
            view.invalidate()
        }
    }

    var selectedIndex: Int = -1
    var useShortAnimation = false

    private val highlightColor = 0x69FFFFFF
    private val selectedColor = 0xFF70CADC.toInt()
    private val overlayColor = 0x39000000

    /**
     * Passed straight to drawRoundRect, so it is in pixels, unlike the stroke width, which is
     * converted from 2 dp and rounded to whole pixels.
     */
    private val cornerRadius = 6f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        ).roundToInt().toFloat()
    }

    internal var animator: ValueAnimator? = null

    private val animationDuration: Long
        get() = if (useShortAnimation) 200 else 400

    // Reusable path for clipping out the areas; avoids per-frame allocation.
    private val path = Path()

    init {
        alpha = 0f
    }

    /** Returns the zero-based index of the area under ([x], [y]), or −1 if none. Updates [selectedIndex]. */
    fun indexAt(x: Float, y: Float): Int {
        // Where areas overlap, the first containing rectangle wins; an empty list yields −1.
        selectedIndex = areas.indexOfFirst { it.contains(x, y) }
        invalidate()
        return selectedIndex
    }

    fun setHighlighted(value: Boolean, animated: Boolean) {
        val newAlpha = if (value) 1f else 0f

        if (animated) {
            // Listeners are detached first so the cancelled animator cannot change alpha any more.
            animator?.run {
                removeAllUpdateListeners()
                cancel()
            }
            // Starts from the current alpha, so a reversal midway stays smooth: from 0.3, a
            // fade-in runs 0.3→1 over 400 ms, or 200 ms with useShortAnimation.
            animator = ValueAnimator.ofFloat(alpha, newAlpha).apply {
                duration = animationDuration
                addUpdateListener { this@AreaHighlightView.alpha = it.animatedValue as Float }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                    }
                })
                start()
            }
        } else {
            animator?.cancel()
            alpha = newAlpha
        }

        if (!value) {
            selectedIndex = -1
        }
    }

    fun updateAreas(newAreas: List<RectF>) {
        areas = newAreas
    }

    /**
     * Each rectangle is added, clipped out and rewound, so the clip gains one hole per area and
     * the overlay fills only outside them; withSave then restores the clip so outlines and
     * children are not cut.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val canvasPath = path
        canvas.withSave {
            areas.forEach { area ->
                canvasPath.addRect(area, Path.Direction.CW)
                // clipOutPath needs API 26; older versions get the same hole from clipPath with
                // DIFFERENCE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    @Suppress("DEPRECATION")
                    canvas.clipPath(canvasPath, Region.Op.DIFFERENCE)
                } else {
                    canvas.clipOutPath(canvasPath)
                }
                canvasPath.rewind()
            }
            drawColor(overlayColor)
        }

        areas.forEachIndexed { index, area ->
            paint.color = if (index == selectedIndex) selectedColor else highlightColor
            canvas.drawRoundRect(area, cornerRadius, cornerRadius, paint)
        }

        super.dispatchDraw(canvas)
    }
}
