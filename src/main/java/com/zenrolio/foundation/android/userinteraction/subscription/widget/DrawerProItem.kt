/*
 * Builds a drawer item whose background is a ripple over two layers: a gradient taken from
 * attributes and a fixed foreground drawable. The layer id assigned during construction lets
 * setBackgroundColor later swap only the gradient. The ripple is clipped by a white rectangle
 * mask, and its color comes from the theme highlight unless the rippleColor attribute overrides
 * it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.R
import androidx.core.content.ContextCompat
import colors.ThemeColors
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem

class DrawerProItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : DrawerTextItem(context, attrs, defStyleAttr) {

    private val layerId = View.generateViewId()
    /**
     * Used only when neither backgroundColors nor backgroundColor is set.
     */
    private var backgroundColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private val layerDrawable: LayerDrawable

    init {
        var rippleColor = ThemeColors.resolveColorStateList(context, R.attr.colorControlHighlight)
        val array = context.obtainStyledAttributes(attrs, zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem, 0, 0)

        val backgroundColorsId = array.getResourceId(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColors, -1)
        // -1 means the attribute was absent.
        if (backgroundColorsId != -1) {
            backgroundColors = array.resources.getIntArray(backgroundColorsId)
        }

        val singleColor = array.getColor(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColor, -1)
        // hasValue, not the -1 default, decides whether a single color was given.
        val hasSingleColor = array.hasValue(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColor)
        if (hasSingleColor && backgroundColorsId != -1) {
            error("Specify either \"app:backgroundColors\" or \"app:backgroundColor\".")
        }
        if (hasSingleColor) {
            // Two stops of the same color paint a flat fill.
            backgroundColors = intArrayOf(singleColor, singleColor)
        }

        array.getColorStateList(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_rippleColor)?.let { rippleColor = it }
        // Every attribute, including the ripple color, is read before this.
        array.recycle()

        val mask = ShapeDrawable(RectShape()).apply {
            this.setTint(Color.WHITE)
        }

        // Layer 0 is the gradient and layer 1, the foreground, draws over it. checkNotNull throws
        // if the foreground resource cannot be loaded.
        layerDrawable = LayerDrawable(arrayOf(
            GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                backgroundColors
            ),
            checkNotNull(
                ContextCompat.getDrawable(
                    context,
                    zenvetec.mobile.magnifier.R.drawable.drawer_pro_item_foreground
                )
            )
        )).apply {
            setId(0, layerId)
        }
        background =
            RippleDrawable(rippleColor, layerDrawable, mask)
    }

    override fun setBackgroundColor(color: Int) {
        // Replaces only the gradient layer, with a flat fill, and keeps the foreground and ripple.
        // super is not called, so the view's background drawable stays the same.
        layerDrawable.setDrawableByLayerId(
            layerId,
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, color)
            )
        )
    }

    /**
     * Does nothing if the background has been replaced by something other than a RippleDrawable.
     */
    fun setRippleColor(color: Int) {
        (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
    }
}
