/*
 * A row-style plan button with a radio, plan name, optional discount label and price. The
 * constructor builds two fixed rounded backgrounds, and setSelected swaps between them while
 * mirroring the selection onto the radio. A click on the radio is turned into a click on the whole
 * button, so the host's click listener decides the selection. Setting empty discount text removes
 * the label from the layout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import zenvetec.mobile.magnifier.R
import extensions.resolveColorStateList

class HorizontalPlanButton : RelativeLayout {
    private val binding: ViewHorizontalPlanButtonBinding by lazy { ViewHorizontalPlanButtonBinding.bind(this) }

    /**
     * These are null only in edit mode, where setSelected then clears the background.
     */
    private val unselectedBackground: MaterialShapeDrawable?
    private val selectedBackground: MaterialShapeDrawable?
    var planText: CharSequence?
        get() = binding.plan.text
        set(value) {
            binding.plan.text = value
        }
    var discountText: CharSequence?
        get() = binding.discount.text
        set(value) {
            binding.discount.text = value
            // GONE rather than INVISIBLE, so an absent discount takes no space.
            if (value.isNullOrEmpty()) {
                binding.discount.visibility = View.GONE
            } else {
                binding.discount.visibility = View.VISIBLE
            }
        }
    var priceText: CharSequence?
        get() = binding.price.text
        set(value) {
            binding.price.text = value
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
                .inflate(R.layout.view_horizontal_plan_button, this, true)
        )

        // Both vals must be assigned on every path before returning, so edit mode sets them to
        // null and skips all styling.
        if (isInEditMode) {
            unselectedBackground = null
            selectedBackground = null
            return
        }

        val corners = context.resources.getDimension(R.dimen.subscription_horizontal_plan_button_corners)

        // Both backgrounds share the corner radius and a transparent fill. They differ in stroke
        // width and in stroke color: the normal-stroke attribute versus colorPrimary, each taking
        // only its default color.
        unselectedBackground = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(corners)))
            .apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.subscription_horizontal_plan_button_stroke)
                strokeColor = ColorStateList.valueOf(
                    context.resolveColorStateList(R.attr.subscriptionPlanButtonStrokeNormalColor).defaultColor
                )
            }

        selectedBackground = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(corners)))
            .apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.subscription_horizontal_plan_button_stroke_selected)
                strokeColor = ColorStateList.valueOf(
                    context.resolveColorStateList(R.attr.colorPrimary).defaultColor
                )
            }

        setClipToOutline(true)

        // A click on the radio button selects the whole plan button when their states differ
        binding.radio.setOnClickListener {
            // The radio has already toggled itself when this runs. Tapping an unchecked radio on
            // an unselected button makes the two differ, so performClick fires. A radio that is
            // already checked stays checked, so nothing happens.
            if (isSelected != binding.radio.isChecked) {
                performClick()
            }
        }

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlanButton,
            0,
            0
        )

        // The radio's tint comes from index 2 of the same PlanButton styleable that
        // DiscountPlanButton reads.
        binding.radio.buttonTintList = typedArray.getColorStateList(2)

        typedArray.recycle()

        // The button starts with the unselected look.
        background = unselectedBackground
    }

    /**
     * The background is swapped before super.setSelected refreshes the drawable state. Setting
     * isChecked from code does not fire the radio's click listener, so this does not loop back
     * through performClick.
     */
    override fun setSelected(selected: Boolean) {
        background = if (selected) {
            selectedBackground
        } else {
            unselectedBackground
        }

        super.setSelected(selected)
        binding.radio.isChecked = selected
    }
}
