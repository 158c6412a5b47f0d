/*
 * Builds a scrolling subscription screen from a config. It stacks a promotional header with its
 * own purchase button, one row per feature, and a footer holding the plan picker, with a divider
 * between each pair. Either purchase button sends the selected plan index out as a fragment
 * result. Prices arrive through another fragment result and fill the plan picker. A second,
 * floating purchase button slides in from the bottom as the header button scrolls out of view. The
 * lateinit views are assigned by the header and footer builders, so those must run before the
 * scroll and price handlers touch them.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.dynamicanimation.animation.SpringAnimation
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionLongboardBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionLongboardFeatureBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionLongboardFooterBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionLongboardHeaderBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import extensions.argument
import extensions.viewBinding
import feedback.FeedbackControl
import zenvetec.mobile.magnifier.R
import bindings.FragmentViewBinder
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import labels.ProductLabels

class SubscriptionLongboardFragment : Fragment(R.layout.fragment_subscription_longboard) {

    /**
     * Bound through the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding(FragmentViewBinder(FragmentSubscriptionLongboardBinding::class.java)::bind)

    private val feedbackControl = FeedbackControl()

    // The private setter is renamed on the JVM so it does not clash with the public setConfig()
    @set:JvmName("updateConfig")
    private var config by argument<SubscriptionConfig>()

    /**
     * Assigned in createHeader and createFooter; reading any of these before setupItemsView has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var plansView: PlansView
    private lateinit var footerPurchaseButton: RoundedButtonRedist
    private lateinit var headerPurchaseButton: RoundedButtonRedist
    private lateinit var headerTrialText: TrialText

    private fun createFooter(inflater: LayoutInflater): View {
        val footerBinding = ItemSubscriptionLongboardFooterBinding.inflate(inflater)

        plansView = footerBinding.plans
        // The floating purchase button comes from the fragment's own layout, not from the inflated
        // footer item.
        footerPurchaseButton = binding.purchaseButton

        footerBinding.plans.onPlanClickedListener = {
            feedbackControl.performFeedback()
        }
        // Index -1 (nothing selected) clears the label, index 2 gets the forever wording and any
        // other index the generic wording. The header button copies the result, and the trial text
        // is updated with the chosen offering.
        footerBinding.plans.onPlanSelectedListener = { offering ->
            binding.purchaseButton.text = if (footerBinding.plans.selectedPlanIndex == -1) {
                ""
            } else if (footerBinding.plans.selectedPlanIndex == 2) {
                requireActivity().getString(R.string.subscription_button_forever)
            } else {
                requireActivity().getString(R.string.subscription_button)
            }
            headerPurchaseButton.text = binding.purchaseButton.text
            headerTrialText.onPlanSelectedListener(offering)
        }

        // The result carries the current index even when it is -1, so the receiver has to handle
        // the no-selection case.
        footerPurchaseButton.setOnClickListener { view ->
            feedbackControl.performFeedback()
            val selectedPlan = plansView.selectedPlanIndex
            val result = bundleOf(KEY_SELECTED_PLAN to selectedPlan)
            setFragmentResult(RC_PURCHASE, result)
        }

        return footerBinding.root
    }

    private fun createHeader(inflater: LayoutInflater): View {
        // Image, title and subtitle are resource ids, applied with setImageResource and setText
        // below.
        val header = PromotionView(config.headerImage, config.headerTitle, config.headerSubtitle)
        val headerBinding = ItemSubscriptionLongboardHeaderBinding.inflate(inflater)

        headerPurchaseButton = headerBinding.purchaseButton
        headerTrialText = headerBinding.trial

        headerBinding.image.setImageResource(header.image)
        headerBinding.title.setText(header.title)
        headerBinding.subtitle.setText(header.subtitle)
        // Reads plansView at click time, which works because createFooter has assigned it by the
        // time any click can happen.
        headerBinding.purchaseButton.setOnClickListener { view ->
            feedbackControl.performFeedback()
            val selectedPlan = plansView.selectedPlanIndex
            val result = bundleOf(KEY_SELECTED_PLAN to selectedPlan)
            setFragmentResult(RC_PURCHASE, result)
        }

        return headerBinding.root
    }

    private fun createItems(inflater: LayoutInflater): List<View> {
        // Keeps the order of config.features; an empty list leaves the header directly followed by
        // the footer.
        return config.features.map { item ->
            val itemBinding = ItemSubscriptionLongboardFeatureBinding.inflate(inflater)
            itemBinding.image.setImageResource(item.image)
            itemBinding.title.setText(item.title)
            itemBinding.subtitle.setText(item.subtitle)
            itemBinding.root
        }
    }

    /**
     * The config is read in onViewCreated, so it must be set before the fragment's view is
     * created.
     */
    fun setConfig(config: SubscriptionConfig) {
        this.config = config
    }

    private fun setupItemsView() {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        // The header is built before the footer so that headerPurchaseButton and headerTrialText
        // exist when the footer's plan listener fires. The footer must also be built before
        // setupScrollBehavior, which uses footerPurchaseButton.
        val header = createHeader(inflater)
        val items = createItems(inflater)
        val footer = createFooter(inflater)

        setupScrollBehavior()

        // {Header, item, item,...} + {Footer}
        val views = listOf(header) + items + footer
        // A divider follows every view except the last. With three features, the five views get
        // four dividers, giving nine children in total.
        views.forEachIndexed { index, view ->
            binding.container.addView(view)

            val isLast = index == views.lastIndex
            if (!isLast) {
                val lineView = View(requireContext())
                lineView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Throws IllegalStateException if the divider drawable cannot be resolved.
                lineView.background = checkNotNull(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.subscription_longboard_list_divider
                    )
                )
                binding.container.addView(lineView)
            }
        }
    }

    private fun setupScrollBehavior() {
        // Starts the floating button fully below its resting place. For example, a height of 56 px
        // plus a bottom margin of 16 px gives an offset of 72 px.
        footerPurchaseButton.doOnLayout {
            footerPurchaseButton.translationY =
                it.height.toFloat() + (footerPurchaseButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        }

        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.scrollContainer.scrollY
            val purchaseButtonHeaderParent = headerPurchaseButton.parent as ViewGroup
            val headerButtonParentTop = purchaseButtonHeaderParent.top
            val headerButtonParentHeight = purchaseButtonHeaderParent.height.toFloat()
            val footerButtonHeight = footerPurchaseButton.height.toFloat() +
                (footerPurchaseButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

            // Measures how far the top of the header button's parent has scrolled above the
            // viewport top.
            val distanceScrolledAfterHeaderButtonVisible = scrollY - headerButtonParentTop

            // Example with parent top 400 and height 200: at scrollY 450 the offset is 200 - 50 =
            // 150. At scrollY 650 it is -50, clamped to 0, so the button is fully shown. At any
            // scrollY up to 400 it stays hidden at footerButtonHeight.
            val footerButtonTransitionY = if (scrollY > headerButtonParentTop) {
                // when header button is not visible, footer button enters the screen
                (headerButtonParentHeight - distanceScrolledAfterHeaderButtonVisible).coerceAtLeast(0f)
            } else {
                footerButtonHeight
            }

            footerPurchaseButton.translationY = footerButtonTransitionY

            // Bottom padding equals the visible part of the floating button, so a fully shown 72
            // px button leaves 72 px of extra scroll space.
            binding.scrollContainer.setPadding(
                binding.scrollContainer.paddingLeft,
                binding.scrollContainer.paddingTop,
                binding.scrollContainer.paddingRight,
                (footerButtonHeight - footerButtonTransitionY).toInt()
            )

            // Creates a new spring on every scroll event. The shadow fades in once the content
            // leaves the top and fades out when it is back at scrollY 0.
            SpringAnimation(binding.shadow, DynamicAnimation.ALPHA)
                .animateToFinalPosition(
                    if (scrollY > 0) {
                        1f
                    } else {
                        0f
                    }
                )
        }
    }

    private fun subscribeToPurchaseEvents() {
        // The bundle must contain KEY_PRICES or the !! throws. Price i is paired with
        // config.products[i], so there must not be more prices than products.
        setFragmentResultListener(RC_PRICES_READY) { _, bundle ->
            val prices = bundle.getStringArrayList(KEY_PRICES)!!
            val discount = bundle.getInt(KEY_DISCOUNT)
            val offerings = prices.mapIndexed { i, price ->
                ProductOffering(config.products[i], price, ProductLabels.getProductLabel(config.products[i], config), 0)
            }
            plansView.updateOfferings(discount, offerings)
            // getOrNull skips the trial update when no plan is selected (-1) or the index is
            // outside the new offerings.
            offerings.getOrNull(
                plansView.selectedPlanIndex
            )?.let(headerTrialText.onPlanSelectedListener)
        }
    }

    /**
     * Feedback is configured before any click handler can run. The views are built before
     * subscribing, so plansView exists when prices arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackControl.setup(config.vibrationEnabled, config.soundEnabled)
        setupItemsView()
        subscribeToPurchaseEvents()
    }

    companion object {
        /**
         * Outgoing result key, carrying KEY_SELECTED_PLAN; RC_PRICES_READY is the incoming key
         * carrying KEY_PRICES and KEY_DISCOUNT.
         */
        private const val RC_PURCHASE = "RC_PURCHASE"
        private const val RC_PRICES_READY = "RC_PRICES_READY"
        private const val KEY_SELECTED_PLAN = "KEY_SELECTED_PLAN"
        private const val KEY_PRICES = "KEY_PRICES"
        private const val KEY_DISCOUNT = "KEY_DISCOUNT"
    }
}
