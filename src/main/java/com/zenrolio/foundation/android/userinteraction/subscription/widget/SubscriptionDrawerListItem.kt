/*
 * Drawer text item whose background is a ripple over two layers: a top-left to bottom-right
 * gradient and a fixed foreground drawable. The init block reads the colors from XML attributes,
 * checks that they do not conflict, and builds the layers. The gradient layer gets an id, so later
 * color changes replace only that layer and keep the foreground and the ripple.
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

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import colors.ThemeColors

import androidx.appcompat.R
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem

class SubscriptionDrawerListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : DrawerTextItem(context, attrs, defStyle) {

    /**
     * Unique id given to the gradient layer, so that setBackgroundColor can find and swap it.
     */
    private val layerId = View.generateViewId()
    private val layerDrawable: LayerDrawable
    /**
     * Used only when the XML gives neither backgroundColors nor backgroundColor.
     */
    private var backgroundColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    init {
        // Starts as the theme's colorControlHighlight; an explicit rippleColor attribute replaces
        // it below.
        var skColor = ThemeColors.resolveColorStateList(context, R.attr.colorControlHighlight)

        val a = context.obtainStyledAttributes(
            attrs,
            zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem,
            0,
            0
        )
        // -1 means no color array resource was given, so the default colors stay.
        val colorsId = a.getResourceId(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColors, -1)
        if (colorsId != -1) {
            backgroundColors = a.resources.getIntArray(colorsId)
        }

        val backgroundColor = a.getColor(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColor, -1)
        // Fails with IllegalStateException when both attributes are set, because the single color
        // would silently replace the array.
        check(!a.hasValue(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColor) || colorsId == -1) {
            "Specify either \"app:backgroundColors\" or \"app:backgroundColor\"."
        }

        if (a.hasValue(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_backgroundColor)) {
            // The color is repeated to make a two-stop gradient of one color, which draws as a
            // solid fill.
            backgroundColors = intArrayOf(backgroundColor, backgroundColor)
        }

        a.getColorStateList(zenvetec.mobile.magnifier.R.styleable.SubscriptionDrawerListItem_rippleColor)?.let {
            skColor = it
        }
        a.recycle()

        // The white rectangle mask keeps the ripple inside the view's rectangular bounds.
        val maskDrawable = ShapeDrawable(RectShape())
        maskDrawable.setTint(Color.WHITE)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            backgroundColors
        )

        // Throws IllegalStateException if the foreground drawable cannot be loaded.
        val foregroundDrawable = checkNotNull(
            ContextCompat.getDrawable(
                getContext(),
                zenvetec.mobile.magnifier.R.drawable.subscription_drawer_list_item_foreground
            )
        )

        layerDrawable = LayerDrawable(arrayOf(gradientDrawable, foregroundDrawable))
        // The gradient is layer 0; tagging it is what lets setDrawableByLayerId below target it.
        layerDrawable.setId(0, layerId)
        background = RippleDrawable(skColor, layerDrawable, maskDrawable)
    }

    /**
     * Replaces only the gradient layer with a solid top-to-bottom fill. The foreground layer and
     * the ripple stay in place, and the platform's plain color background is never set.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        layerDrawable.setDrawableByLayerId(
            layerId,
            GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, color)
        )
        )
    }

    /**
     * Has no effect if the background has since been replaced by something other than a
     * RippleDrawable.
     */
    fun setRippleColor(@ColorInt color: Int) {
        (background as? RippleDrawable)?.let {
            val rippleColor = ColorStateList.valueOf(color)
            it.setColor(rippleColor)
        }
    }
}
