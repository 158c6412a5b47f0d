/*
 * A Material toolbar that draws a thin stroke along its bottom edge and can hide that stroke and
 * its elevation shadow together. Styled attributes read at construction set the stroke width and
 * the initial visibility. The styled elevation is remembered so that setShadowVisibility can
 * restore it after it was set to zero. onDraw paints the stroke over the toolbar's own content
 * whenever the flag is set.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import zenvetec.mobile.magnifier.R
import zenvetec.mirror.Styleables
import kotlin.reflect.KClass

class ToolbarRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    // Resolves the color resource according to the requested value type
    private val strokeColor: Int by lazy {
        val valueType: KClass<*> = Int::class
        // Because valueType is Int, the color resolves through ContextCompat.getColor as a packed
        // ARGB int, which is what the final cast expects.
        val value: Any = when (valueType) {
            Int::class -> ContextCompat.getColor(context, R.color.redist_stroke)
            ColorStateList::class -> checkNotNull(ContextCompat.getColorStateList(context, R.color.redist_stroke))
            else -> throw IllegalStateException("Unknown type")
        }
        value as Int
    }

    private val strokeWidth: Float
    /**
     * This initializer runs during construction, so reading strokeColor here triggers the lazy
     * color lookup before init.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
    }

    private var shadowVisible: Boolean = true
    /**
     * Holds the elevation to restore when the shadow is shown again.
     */
    private var defaultElevation: Float = elevation

    init {
        val typed = context.obtainStyledAttributes(
            attrs,
            Styleables.ToolbarRedist,
            defStyleAttr,
            0
        )

        // Attribute index 1: shadow visibility
        shadowVisible = typed.getBoolean(1, true)

        // The fallback width is half a dip at system density, truncated to an int. At density 3.0
        // that gives 1 pixel, and at density 1.0 it truncates to 0.
        val pixelDensity = Resources.getSystem().displayMetrics.density
        // Attribute index 0: stroke width
        strokeWidth = typed.getDimensionPixelSize(
            0,
            (0.5f * pixelDensity).toInt()
        ).toFloat()

        // This is recorded before the elevation is zeroed, so hiding the shadow at construction
        // does not lose the styled elevation.
        defaultElevation = elevation
        if (!shadowVisible) elevation = 0f

        typed.recycle()
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shadowVisible) {
            // Covers the bottom strokeWidth pixels across the full width. For a toolbar 56 pixels
            // high with a width of 2, the rectangle spans y from 54 to 56.
            canvas.drawRect(
                0f, height - strokeWidth, width.toFloat(), height.toFloat(), strokePaint
            )
        }
    }

    fun setShadowVisibility(visible: Boolean) {
        // An unchanged value returns without touching elevation or triggering a redraw.
        if (shadowVisible != visible) {
            shadowVisible = visible
            elevation = if (visible) defaultElevation else 0f
            invalidate()
        }
    }
}
