/*
 * Shows three DiscountPlanButtons pairing regular and discounted offerings by position.
 * setOfferings fills their texts, selects the middle plan and sets up the trial text's line
 * handling. A click marks one button selected, shows or hides the notices based on the discounted
 * offering at that index, and reports that offering to the listener. The selection itself lives
 * only in the buttons' isSelected flags.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.Locale
import zenvetec.mobile.magnifier.R
import planviews.TrialTextLayoutListener
import unnamed.ScreenAspectRatio

class DiscountPlansView : ConstraintLayout {
    /**
     * Receives the discounted offering, not the regular one. Each selection invokes it twice, once
     * from setTrial and once from selectPlan.
     */
    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    private val binding: ViewDiscountPlansBinding by lazy { ViewDiscountPlansBinding.bind(this) }
    /**
     * Both lists start empty, so clicks are ignored until setOfferings stores non-empty lists.
     */
    private var offerings: List<ProductOffering> = listOf()
    private var discountOfferings: List<ProductOffering> = listOf()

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
                    R.layout.view_discount_plans,
                    this,
                    true
                )
        )
        // Every button routes through selectPlan, which also enforces that exactly one button is
        // selected.
        binding.first.setOnClickListener { selectPlan(binding.first) }
        binding.second.setOnClickListener { selectPlan(binding.second) }
        binding.third.setOnClickListener { selectPlan(binding.third) }

        // On narrow screens the middle plan's ratio depends on the screen's aspect
        val metrics = resources.displayMetrics
        if (resources.configuration.screenWidthDp < 600) {
            val second = binding.second
            val layoutParams = second.layoutParams as ConstraintLayout.LayoutParams
            // The longer screen side is divided by the shorter, so orientation does not matter.
            // For example, 2400x1080 gives about 2.22. Reaching ScreenAspectRatio.ratio16x9 picks
            // the taller 95:110 ratio, otherwise 95:81.
            layoutParams.dimensionRatio = if (maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() / minOf(metrics.widthPixels, metrics.heightPixels) >= ScreenAspectRatio.ratio16x9) "95:110" else "95:81"
            second.layoutParams = layoutParams
        }
    }

    /**
     * Returns -1 when no button is selected. The callers below run only after selectPlan has
     * marked one, so they see 0 to 2.
     */
    private val selectedPlanIndex
        get() =
            listOf(binding.first, binding.second, binding.third).indexOfFirst { it.isSelected }

    private fun setTrial(trialDays: Int) {
        binding.notice.text =
            context.getString(R.string.subscription_notice_new, trialDays)
        // discountOfferings must have an entry at the selected index.
        onPlanSelectedListener?.invoke(discountOfferings[selectedPlanIndex])
    }

    private fun selectPlan(plan: DiscountPlanButton) {
        val binding = binding
        // With either list empty, the current selection and notices stay as they are.
        if (discountOfferings.isEmpty() || offerings.isEmpty()) {
            return
        }

        // All three are cleared before the clicked one is set, so selectedPlanIndex finds exactly
        // one.
        binding.first.isSelected = false
        binding.second.isSelected = false
        binding.third.isSelected = false
        plan.isSelected = true

        // A Subscription hides noticeForever and a Purchase hides notice. Any other product type
        // shows both.
        binding.noticeForever.visibility =
            if (discountOfferings[selectedPlanIndex].product is Product.Subscription) View.INVISIBLE else View.VISIBLE
        binding.notice.visibility =
            if (discountOfferings[selectedPlanIndex].product is Product.Purchase) View.INVISIBLE else View.VISIBLE
        setTrial(discountOfferings[selectedPlanIndex].trialDays)
        onPlanSelectedListener?.invoke(discountOfferings[selectedPlanIndex])
    }

    fun setOfferings(
        offerings: List<ProductOffering>,
        discountOfferings: List<ProductOffering>
    ) {
        // The lists are compared by element equality. Passing equal content keeps the user's
        // current selection and skips the rest.
        if (this.offerings == offerings && this.discountOfferings == discountOfferings) {
            return
        }
        this.offerings = offerings
        this.discountOfferings = discountOfferings
        // Fewer than three entries in either list leaves the previous texts, but the middle plan
        // is still selected below.
        if (offerings.size >= 3 && discountOfferings.size >= 3) {
            binding.first.priceText =
                offerings[0].price
            binding.second.priceText =
                offerings[1].price
            binding.third.priceText =
                offerings[2].price
            binding.first.discountPriceText = discountOfferings[0].price
            binding.second.discountPriceText = discountOfferings[1].price
            binding.third.discountPriceText = discountOfferings[2].price
            binding.first.planText = offerings[0].plan
            binding.second.planText = offerings[1].plan
            binding.third.planText = offerings[2].plan
        }

        // Each new pair of lists resets the selection to the middle plan and notifies the
        // listener.
        selectPlan(binding.second)

        // For these languages the trial text always takes two lines
        val language = Locale.getDefault().language.lowercase()
        // Matching is by prefix of the default locale's lowercased language code.
        if (language.startsWith("de") || language.startsWith("hu") || language.startsWith("pl")) {
            binding.trial.setLines(2)
        } else {
            binding.trial.viewTreeObserver.addOnGlobalLayoutListener(
                TrialTextLayoutListener(
                    binding.trial,
                    this
                )
            )
        }
    }
}
