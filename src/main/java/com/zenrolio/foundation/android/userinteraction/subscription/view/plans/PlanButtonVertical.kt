package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import unnamed.PlanButtonProvider
import unnamed.SubscriptionPriceButton
import zenvetec.mobile.magnifier.R

/**
 * A plan's price button in the horizontal plan row (the lost view, written from PlanSelectorView
 * and PlanButtonProvider): a SubscriptionPriceButton over view_plan_button_vertical, whose period,
 * price and progress views PlanButtonProvider's lazy values look up (f, g and e).
 */
internal class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SubscriptionPriceButton(context, attrs, defStyleAttr) {
    private val periodLazy = lazy(LazyThreadSafetyMode.NONE, PlanButtonProvider(this, 0))
    private val primaryViewLazy = lazy(LazyThreadSafetyMode.NONE, PlanButtonProvider(this, 1))
    private val progressLazy = lazy(LazyThreadSafetyMode.NONE, PlanButtonProvider(this, 2))

    override val period: TextView get() = periodLazy.value as TextView
    override val primaryView: View get() = primaryViewLazy.value as View
    override val progress: View get() = progressLazy.value as View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_plan_button_vertical, this, true)
        setupRipple()
    }

    companion object {
        @JvmStatic
        fun periodView(button: PlanButtonVertical): TextView = checkNotNull(button.findViewById<TextView>(R.id.period))

        @JvmStatic
        fun priceView(button: PlanButtonVertical): View = checkNotNull(button.findViewById<View>(R.id.price))

        @JvmStatic
        fun progressView(button: PlanButtonVertical): View = checkNotNull(button.findViewById<View>(R.id.progress))
    }
}
