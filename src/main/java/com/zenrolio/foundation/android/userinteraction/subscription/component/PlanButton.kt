/*
 * A rounded plan tile that inflates its own layout and shows two texts, a plan and a price.
 * Outside edit mode it builds a background that depends on its selected state: a transparent fill
 * with a 1dp stroke normally, and a translucent fill with a 2dp primary-colored stroke when
 * selected. The owner changes the look only by toggling isSelected, as PlansView does.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import zenvetec.mobile.magnifier.R
import extensions.resolveColorStateList

class PlanButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy because bind looks up child views that exist only after the inflate in init, so nothing
     * may touch binding before that call.
     */
    private val binding by lazy { ViewPlanButtonBinding.bind(this) }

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

    init {
        val inflater = LayoutInflater.from(this.context)
        // attachToRoot is true, so the layout's children are added straight into this view.
        checkNotNull(inflater.inflate(R.layout.view_plan_button, this, true))
        // In the layout preview, no theme or styled attributes are resolved and the plain inflated
        // layout is shown.
        if (!isInEditMode) {
            // Clips children to the rounded outline that the MaterialShapeDrawable background
            // provides.
            clipToOutline = true

            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
            val borderCornerSize = context.resources
                .getDimension(R.dimen.subscription_plan_button_corners)

            // Only the default color is kept, so the selected stroke has one fixed color.
            val primaryColor = context.resolveColorStateList(androidx.appcompat.R.attr.colorPrimary).defaultColor
            // This can be null when the attribute is absent. The ?. below and setStrokeColor both
            // accept that.
            val onSurfaceColor = styledAttrs.getColorStateList(2)

            val shapeAppearanceModel = ShapeAppearanceModel()
                .withCornerSize(borderCornerSize)
            val normalDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            normalDrawable.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // dp is converted to pixels with the system display metrics, for example 1dp becomes
            // 3px at density 3.0.
            normalDrawable.setStrokeWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                )
            )
            normalDrawable.setStrokeColor(onSurfaceColor)

            val selectedDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            // With base and pbase of 1 the raw fraction comes back, and the 0f default makes the
            // selected fill fully transparent.
            val alpha = styledAttrs.getFraction(
                1,
                1,
                1,
                0f
            )
            // The fraction is scaled to an 8-bit alpha, for example 0.2 becomes 51.
            selectedDrawable.fillColor = onSurfaceColor
                ?.withAlpha((255 * alpha).toInt())
            selectedDrawable.setStrokeWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                )
            )
            selectedDrawable.setStrokeColor(ColorStateList.valueOf(primaryColor))

            // Selected state gets a translucent fill and a thicker primary-colored stroke
            val buttonDrawable = StateListDrawable()
            // A StateListDrawable uses the first matching entry, so the wildcard must come last or
            // the selected look would never appear.
            buttonDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            buttonDrawable.addState(StateSet.WILD_CARD, normalDrawable)

            background = buttonDrawable

            binding.plan.setTextColor(styledAttrs.getColorStateList(3))
            binding.price.setTextColor(styledAttrs.getColorStateList(3))

            // Recycled only after the last attribute read.
            styledAttrs.recycle()
        }
    }
}
