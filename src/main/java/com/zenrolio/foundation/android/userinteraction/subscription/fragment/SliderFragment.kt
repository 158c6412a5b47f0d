/*
 * Shows a subscription screen with a self-advancing promotion pager, a plan list, a purchase
 * button and skip/close buttons. The auto-advance runs on a main-looper Handler: it starts in
 * onResume, is cleared in onPause, and stops for good once PageScrollStateCallback nulls the
 * handler after a user drag. Prices arrive through the RC_PRICES_READY fragment result and fill
 * the plans. A purchase returns the selected plan index as RC_PURCHASE, while skip and close log
 * an analytics event and finish the activity.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.zenrolio.foundation.android.userinteraction.subscription.adapter.PromotionViewPagerAdapter2
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionSliderBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import types.SubscriptionType
import extensions.argument
import extensions.viewBinding
import analytics.Analytics
import unnamed.AnalyticsEvent2
import unnamed.ResultEntry
import feedback.FeedbackControl
import zenvetec.mobile.magnifier.R
import bindings.FragmentViewBinder
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import labels.ProductLabels
import kotlin.math.roundToInt

internal class SliderFragment : Fragment(R.layout.fragment_subscription_slider) {
    /**
     * Valid only while the view exists; the helper classes in this package reach the pager through
     * this property.
     */
    internal val binding: FragmentSubscriptionSliderBinding by viewBinding(
            FragmentViewBinder(FragmentSubscriptionSliderBinding::class.java)::bind
    )
    var config: SubscriptionConfig by argument()
    private val feedbackControl = FeedbackControl()
    /**
     * Set to null by PageScrollStateCallback once the user drags; after that, starting or
     * resetting the advance does nothing.
     */
    internal var handler: Handler? = Handler(Looper.getMainLooper())

    private val listItems: List<PromotionView>
        get() = config.promotionItems

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedbackControl.setup(config.vibrationEnabled, config.soundEnabled)
        setupViews()
        subscribeToPurchaseEvents()
    }

    override fun onPause() {
        super.onPause()
        // Cancels every pending message on the handler, so the pager does not advance while the
        // screen is paused.
        resetAutomaticPagerScrolling()
    }

    override fun onResume() {
        super.onResume()
        // Schedules the first advance one delay out; after that, the runnable reposts itself after
        // each move.
        startAutomaticPagerScrolling()
    }

    private fun setupViews() {
        setupPurchaseButton()
        binding.plans.onPlanClickedListener = {
            feedbackControl.performFeedback()
        }
        binding.viewPager.adapter = PromotionViewPagerAdapter2(listItems)
        // An out-of-range initial index is ignored, and the pager stays on its first page.
        if(config.initialPromotionIndex >= 0 && config.initialPromotionIndex < config.promotionItems.size) {
            binding.viewPager.setCurrentItem(config.initialPromotionIndex, false)
        }
        binding.viewPager.registerOnPageChangeCallback(PageScrollStateCallback(this))

        val viewPager = binding.viewPager
        // The pager's height can only be read after it has been laid out, hence the global layout
        // listener.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(ViewPagerHeightListener(viewPager, this))

        binding.pageIndicator.setCount(listItems.size)

        // Extra touch area around the skip and close buttons, 16dp in pixels
        val touchPadding = (16 * Resources.getSystem().getDisplayMetrics().density).roundToInt()

        // For example, a density of 2.625 gives 16 × 2.625 = 42 pixels added on every side of the
        // skip button's hit area.
        val skipButton = binding.skipButton
        skipButton.viewTreeObserver.addOnGlobalLayoutListener(
                SkipTouchDelegateListener(skipButton, skipButton, touchPadding, touchPadding, touchPadding, touchPadding))
        binding.skipButton.setOnClickListener { onSkipClicked(it) }

        val closeButton = binding.closeButton
        closeButton.viewTreeObserver.addOnGlobalLayoutListener(
                CloseTouchDelegateListener(closeButton, closeButton, touchPadding, touchPadding, touchPadding, touchPadding))
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun startAutomaticPagerScrolling() {
        // Returns without scheduling anything once the user has dragged, because the handler is
        // then null.
        val handler = handler ?: return
        handler.postDelayed(pagerScrollCallback, PAGER_SCROLL_DELAY_MS)
    }

    private fun resetAutomaticPagerScrolling() {
        val handler = handler ?: return
        // A null token removes every callback and message, including the self-reposting
        // pagerScrollCallback.
        handler.removeCallbacksAndMessages(null)
    }

    // Moves the pager to the next page, wrapping around to the first one
    private val pagerScrollCallback = object : Runnable {
        override fun run() {
            // Guards against a run after the view is gone, when binding cannot be read.
            if (view == null || isDetached) {
                return
            }
            // With 4 items, current item 3 is the last, so the pager wraps to 0; otherwise it
            // moves one page on.
            val itemToSet = if (binding.viewPager.currentItem < config.promotionItems.size - 1) {
                binding.viewPager.currentItem + 1
            } else {
                0
            }
            binding.viewPager.setCurrentItem(itemToSet, true)
            // Reposts through the property, so once the handler is nulled the loop ends after this
            // run.
            handler?.postDelayed(this, PAGER_SCROLL_DELAY_MS)
        }
    }

    private fun setupPurchaseButton() {
        // The label follows the selected index: -1 clears the text, index 2 gets the forever
        // string, and any other index gets the standard one.
        binding.plans.onPlanSelectedListener = { _ ->
            binding.purchaseButton.text = when (binding.plans.selectedPlanIndex) {
                -1 -> ""
                2 -> requireActivity().getString(R.string.subscription_button_forever)
                else -> requireActivity().getString(R.string.subscription_button)
            }
        }
        binding.purchaseButton.setOnClickListener { onPurchaseClicked(it) }
    }

    private fun onPurchaseClicked(view: View) {
        feedbackControl.performFeedback()
        val selectedPlanIndex = binding.plans.selectedPlanIndex
        // The index may be -1 if no plan has been selected.
        setFragmentResult("RC_PURCHASE", bundleOf("KEY_SELECTED_PLAN" to selectedPlanIndex))
    }

    private fun onSkipClicked(view: View) {
        feedbackControl.performFeedback()
        val placement = config.placement
        val subscriptionType = SubscriptionType.SLIDER
        // The ordinal of SubscriptionType.SLIDER picks the type label: 0 gives "base", 1 gives
        // "slider", and any other value gives "unknown".
        val type = when (subscriptionType.ordinal) {
            0 -> "base"
            1 -> "slider"
            else -> "unknown"
        }
        Analytics.trackEvent(
                AnalyticsEvent2(
                        "SubscriptionSkip",
                        listOf(ResultEntry("placement", placement),
                        ResultEntry("type", type))
                )
        )
        activity?.finish()
    }

    private fun onCloseClicked(view: View) {
        feedbackControl.performFeedback()
        val placement = config.placement
        val subscriptionType = SubscriptionType.SLIDER
        val type = when (subscriptionType.ordinal) {
            0 -> "base"
            1 -> "slider"
            else -> "unknown"
        }
        Analytics.trackEvent(
                AnalyticsEvent2(
                        "SubscriptionClose",
                        listOf(ResultEntry("placement", placement),
                        ResultEntry("type", type))
                )
        )
        activity?.finish()
    }

    private fun subscribeToPurchaseEvents() {
        setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
            val prices = bundle.getStringArrayList("KEY_PRICES")!!
            val discountPercentage = bundle.getInt("KEY_DISCOUNT")

            // Each price is paired with the product at the same index in config.products, so
            // products must be at least as long as prices. The last argument is always 0.
            binding.plans.updateOfferings(discountPercentage, prices.mapIndexed { i, price ->
                ProductOffering(config.products[i], price, ProductLabels.getProductLabel(config.products[i], config), 0)
            })
        }
    }

    companion object {
        /**
         * Delay in milliseconds, used both for the first advance after resume and between later
         * advances.
         */
        private const val PAGER_SCROLL_DELAY_MS = 3000L
    }
}
