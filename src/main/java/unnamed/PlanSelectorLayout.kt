/*
 * Abstract constraint layout with three subscription price buttons. Subclasses provide the buttons
 * and bind plan data, while this class handles selection and click routing.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base layout offering three plan buttons, one of which is shown as selected.
 */
internal abstract class PlanSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val planButton1: SubscriptionPriceButton

    abstract val planButton2: SubscriptionPriceButton

    abstract val planButton3: SubscriptionPriceButton

    /**
     * Clicks are dropped while this is null.
     */
    var onPlanSelected: ((PlanIndex) -> Unit)? = null

    abstract fun bindPlans(plan1: PlanModel, plan2: PlanModel, plan3: PlanModel)

    /**
     * Exactly one button ends up selected. For example, SECOND selects button 2 and clears buttons
     * 1 and 3.
     */
    fun setSelectedPlanIndex(planIndex: PlanIndex) {
        planButton1.isSelected = planIndex == PlanIndex.FIRST
        planButton2.isSelected = planIndex == PlanIndex.SECOND
        planButton3.isSelected = planIndex == PlanIndex.THIRD
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set on every window attach, so the buttons must exist by then. A click
        // only reports its index and does not change the selection itself.
        planButton1.setOnClickListener { onPlanSelected?.invoke(PlanIndex.FIRST) }
        planButton2.setOnClickListener { onPlanSelected?.invoke(PlanIndex.SECOND) }
        planButton3.setOnClickListener { onPlanSelected?.invoke(PlanIndex.THIRD) }
    }
}
