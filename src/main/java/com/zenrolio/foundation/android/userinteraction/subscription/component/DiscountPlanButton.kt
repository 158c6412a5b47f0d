/*
 * A selectable plan card showing a plan name, a struck-through original price and a discounted
 * price. The constructor inflates its layout into itself. Outside the layout editor it also builds
 * two rounded MaterialShapeDrawables from PlanButton styleable attributes and the theme's primary
 * color. Both go into a StateListDrawable, so toggling isSelected alone swaps the look. The text
 * properties write straight through the view binding.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import zenvetec.mobile.magnifier.R
import extensions.resolveColorStateList

class DiscountPlanButton : ConstraintLayout {
    /**
     * bind(this) works only because the constructor has already inflated the layout into this view
     * before the first access.
     */
    private val binding: ViewDiscountPlanButtonBinding by lazy { ViewDiscountPlanButtonBinding.bind(this) }

    var planText: CharSequence?
        get() = binding.plan.text
        set(value) {
            binding.plan.text = value
        }
    var priceText: CharSequence?
        get() = binding.price.text
        set(value) {
            binding.price.text = value
        }
    var discountPriceText: CharSequence?
        get() = binding.discountPrice.text
        set(value) {
            binding.discountPrice.text = value
        }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        checkNotNull(
            LayoutInflater
                .from(context)
                .inflate(
                    R.layout.view_discount_plan_button,
                    this,
                    true
                )
        )

        // In the editor preview the view stops after inflation, so it gets no backgrounds, text
        // colors or strike-through.
        if (isInEditMode) {
            return
        }

        // Children are clipped to the outline provided by the rounded background.
        setClipToOutline(true)

        val corners = context.resources.getDimension(R.dimen.subscription_plan_button_corners)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlanButton,
            0,
            0
        )

        val colorPrimary = context.resolveColorStateList(R.attr.colorPrimary).defaultColor
        // Index 2 must be set in XML, otherwise require throws IllegalArgumentException. A set
        // value that is not a color makes checkNotNull throw IllegalStateException.
        require(typedArray.hasValue(2)) { "Attribute not defined in set." }
        val colorStroke = checkNotNull(typedArray.getColorStateList(2)) {
            "Attribute value was not a color or color state list."
        }

        val shapeAppearance = ShapeAppearanceModel()
            .withCornerSize(corners)

        val backgroundUnselected = MaterialShapeDrawable(shapeAppearance)
            .apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                // The border is 1dp, converted with system display metrics. For example, at
                // density 2.0 this gives 2px.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                )
                strokeColor = colorStroke
            }

        val backgroundSelected = MaterialShapeDrawable(shapeAppearance)
            .apply {
                // The selected fill is the stroke color with alpha set to 255 times the fraction
                // at index 1, which defaults to 0 (fully transparent). For example, a fraction of
                // 0.2 gives alpha 51.
                fillColor = colorStroke.withAlpha(
                    (255 * typedArray.getFraction(
                        1,
                        1,
                        1,
                        0f
                    )).toInt()
                )
                // The selected border is 2dp, twice the unselected width, and uses the primary
                // color.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                )
                strokeColor = ColorStateList.valueOf(colorPrimary)
            }

        // A StateListDrawable uses the first matching entry. The selected entry must therefore
        // come before the wildcard, which matches every state.
        background = StateListDrawable()
            .apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    backgroundSelected
                )
                addState(
                    StateSet.WILD_CARD,
                    backgroundUnselected
                )
            }

        // Index 3 colors the plan name and discounted price, and index 0 colors the original
        // price.
        binding.plan.setTextColor(typedArray.getColorStateList(3))
        binding.discountPrice.setTextColor(typedArray.getColorStateList(3))
        binding.price.setTextColor(typedArray.getColorStateList(0))

        // Recycling must come after the last read, including the fraction read while building the
        // selected background.
        typedArray.recycle()

        // OR-ing the flag keeps any existing paint flags and adds the strike-through.
        binding.price.paintFlags =
            binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
