/*
 * Builds a rounded price option that shows a period, a price, a struck-through original price or a
 * loading spinner. The look (fill, stroke and price alpha) is not set directly: onAnimationFrame
 * receives StateValues and applies them, and it is the callback given to StateAnimation. Selecting
 * the button moves the animator's progress to 1.0, and deselecting moves it to 0.0. setPriceTexts
 * switches between the loading and loaded layouts with an automatic transition.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPriceButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import typography.loadFont
import zenvetec.mobile.magnifier.R
import typography.AppFonts
import kotlin.random.Random

class PriceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Binding is lazy, so it binds to children that exist only after the inflate in init, which
     * must run before any use of binding.
     */
    private val binding by lazy { ViewPriceButtonBinding.bind(this) }

    private val stateAnimation = StateAnimation(context, ::onAnimationFrame)

    init {
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_price_button, this, true))
        // Corners are 8 dp, converted with the system display metrics, and the outline clips the
        // children to them.
        clipToOutline = true
        background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                )
            ).build()
        )
        binding.period.typeface = loadFont(context, AppFonts.REGULAR)
        binding.price.typeface = loadFont(context, AppFonts.MEDIUM)
        binding.originalPrice.typeface = loadFont(context, AppFonts.LIGHT)
        binding.originalPrice.paintFlags =
            binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // In the layout editor, one of the two end states is picked at random and painted
        // directly, so the preview shows either look.
        if (isInEditMode) {
            val state = if (Random.nextBoolean()) {
                stateAnimation.stateOne
            } else {
                stateAnimation.stateTwo
            }
            onAnimationFrame(state)
        }
        with(stateAnimation.animator) {
            setProgress(0.0f)
            start()
        }

        isClickable = true
    }

    /**
     * The background must still be the MaterialShapeDrawable set in init, or the cast fails.
     */
    fun onAnimationFrame(state: StateAnimation.StateValues) {
        (background as MaterialShapeDrawable).apply {
            fillColor = ColorStateList.valueOf(state.fillColor)
            setStroke(state.strokeWidth, state.strokeColor)
        }
        binding.price.alpha = state.alpha
    }

    fun setPriceTexts(
        period: String?,
        price: String,
        originalPrice: String?,
        loading: Boolean
    ) {
        // Visibility changes below are animated on the next frame. While loading, only the spinner
        // shows. The original price shows only when loading is false and originalPrice is not
        // null. The texts are set in every case, so they are already in place when loading ends.
        TransitionManager.beginDelayedTransition(this, null)
        binding.period.visibility = if (loading) View.GONE else View.VISIBLE
        binding.price.visibility = if (loading) View.GONE else View.VISIBLE
        binding.originalPrice.visibility = if (!loading && originalPrice != null) View.VISIBLE else View.GONE
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE

        binding.period.text = period
        binding.price.text = price
        binding.originalPrice.text = originalPrice
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val state = if (selected) {
            ButtonState.SELECTED
        } else {
            ButtonState.NORMAL
        }
        with(stateAnimation.animator) {
            // NORMAL maps to progress 0.0 and SELECTED maps to 1.0.
            val value = if (state == ButtonState.NORMAL) 0.0f else 1.0f
            setProgress(value)
        }
    }
}
