/*
 * Shows a horizontal row of three plan buttons, each with a promo badge that bindPlans shows or
 * hides. The init block inflates the layout into this view with attachToRoot set. The binding is
 * created lazily, so binding it to this happens only after that inflation. The plan button
 * properties in turn read from the binding on first access, and the companion functions read the
 * same children directly.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical
import zenvetec.mobile.magnifier.R

internal class PlanSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlanSelectorLayout(context, attrs, defStyleAttr) {

    /**
     * Default lazy is synchronized; bind(this) needs the children that init attaches, so this must
     * not be read before init finishes.
     */
    private val binding: ViewPlansHorizontalBinding by lazy {
        ViewPlansHorizontalBinding.bind(this)
    }

    override val planButton1: PlanButtonVertical by lazy(LazyThreadSafetyMode.NONE) { binding.planFirst }
    override val planButton2: PlanButtonVertical by lazy(LazyThreadSafetyMode.NONE) { binding.planSecond }
    override val planButton3: PlanButtonVertical by lazy(LazyThreadSafetyMode.NONE) { binding.planThird }

    init {
        checkNotNull(
            LayoutInflater.from(context)
                .inflate(R.layout.view_plans_horizontal, this, true)
        )
    }

    /**
     * A null style hides its badge with GONE, so it takes no space; a non-null one shows the badge
     * and applies the style. For example (a, null, c) leaves the middle badge gone.
     */
    override fun bindPlans(button1: PlanStyle?, button2: PlanStyle?, button3: PlanStyle?) {
        binding.run {
            promoFirst.visibility = if (button1 != null) View.VISIBLE else View.GONE
            if (button1 != null) {
                promoFirst.setStyle(button1)
            }
            promoSecond.visibility = if (button2 != null) View.VISIBLE else View.GONE
            if (button2 != null) {
                promoSecond.setStyle(button2)
            }
            promoThird.visibility = if (button3 != null) View.VISIBLE else View.GONE
            if (button3 != null) {
                promoThird.setStyle(button3)
            }
        }
    }

    companion object {
        // The plan buttons' lazy values, as IndexedCallable reads them.
        @JvmStatic
        fun initFirstValue(view: PlanSelectorView): PlanButtonVertical = view.binding.planFirst

        @JvmStatic
        fun initSecondValue(view: PlanSelectorView): PlanButtonVertical = view.binding.planSecond

        @JvmStatic
        fun initThirdValue(view: PlanSelectorView): PlanButtonVertical = view.binding.planThird
    }
}
