/*
 * Runs a paged subscription promotion. Pages show the configured items, and after the last page a
 * plans view offering the configured products replaces the pager. The fragment talks to its host
 * through fragment results: it asks for a connection check, waits for prices and a discount, and
 * reports the chosen plan when purchase is tapped. Back steps to the previous page. Skip and close
 * log the current page and finish the activity.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import analytics.Analytics
import unnamed.AnalyticsEvent2
import unnamed.ResultEntry
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.userinteraction.subscription.adapter.PromotionViewPagerAdapter
import com.zenrolio.foundation.android.userinteraction.subscription.component.PromotionLastStageView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentPromotionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import labels.ProductLabels
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.google.android.material.transition.MaterialFadeThrough
import extensions.argument
import extensions.viewBinding
import feedback.FeedbackControl
import zenvetec.mobile.magnifier.R
import bindings.FragmentViewBinder
import kotlin.math.roundToInt

class PromotionFragment : Fragment(R.layout.fragment_promotion) {
    private val binding by viewBinding(FragmentViewBinder(FragmentPromotionBinding::class.java)::bind)

    /**
     * Every lifecycle step here reads this config, so it must be set before the fragment is shown.
     * listItems re-reads it on each access.
     */
    var config : SubscriptionConfig by argument()
    private val listItems: List<PromotionView>
        get() = config.promotionItems

    /**
     * Created with the fragment but configured only in onViewCreated, from the config's vibration
     * and sound flags.
     */
    private val feedbackControl = FeedbackControl()

    /**
     * Builds the full-size plans screen. A purchase tap posts RC_PURCHASE with the plan index
     * currently selected in its plans view, leaving the purchase itself to whoever listens for
     * that result.
     */
    private fun createLastStageView(): PromotionLastStageView {
        val view = PromotionLastStageView(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.init(config)

        view.setOnPurchaseClickListener {
            feedbackControl.performFeedback()
            val selectedPlanIndex = view.plansView.selectedPlanIndex
            setFragmentResult(
                "RC_PURCHASE",
                bundleOf("KEY_SELECTED_PLAN" to selectedPlanIndex)
            )
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val backPressedDispatcher = (activity as? ComponentActivity)?.onBackPressedDispatcher
        // The fragment is registered as the owner, so this callback handles back only while the
        // fragment is started.
        backPressedDispatcher?.addCallback(this) {
            if (binding.viewPager.currentItem != 0) {
                binding.viewPager.currentItem -= 1
            } else {
                // Disabling the callback before re-dispatching lets the back press go to the next
                // handler instead of landing here again.
                isEnabled = false
                (activity as? ComponentActivity)?.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedbackControl.setup(config.vibrationEnabled, config.soundEnabled)
        binding.viewPager.adapter = PromotionViewPagerAdapter(listItems)
        binding.pageIndicator.setCount(listItems.size)

        binding.nextButton.setOnClickListener {
            feedbackControl.performFeedback()
            goToNextPage()
        }

        // Extra touch area (16dp) around the skip and close buttons
        val touchAreaExpansion = (16 * Resources.getSystem().displayMetrics.density).roundToInt()

        binding.skipButton.apply {
            isVisible = config.showSkipButton
            // The larger hit area is registered even when the button is hidden.
            viewTreeObserver.addOnGlobalLayoutListener(
                SkipButtonHitAreaExpander(this, this, touchAreaExpansion, touchAreaExpansion,touchAreaExpansion,touchAreaExpansion)
            )

            setOnClickListener {
                feedbackControl.performFeedback()
                // The page is the pager's zero-based index. It is logged with the placement before
                // the activity finishes, and no fragment result is sent.
                val page = binding.viewPager.currentItem
                Analytics.trackEvent(AnalyticsEvent2("SubscriptionPromotionSkip", listOf(ResultEntry("placement", config.placement), ResultEntry("page", page))))
                activity?.finish()
            }
        }

        binding.closeButton.apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                CloseButtonHitAreaExpander(this, this, touchAreaExpansion, touchAreaExpansion,touchAreaExpansion,touchAreaExpansion)
            )

            setOnClickListener {
                feedbackControl.performFeedback()
                val page = binding.viewPager.currentItem
                Analytics.trackEvent(AnalyticsEvent2("SubscriptionPromotionClose", listOf(ResultEntry("placement", config.placement), ResultEntry("page", page))))
                activity?.finish()
            }
        }
    }

    /**
     * With three items, lastIndex is 2. From page 0 or 1 the pager advances one page; on page 2
     * the plans screen replaces the pager.
     */
    private fun goToNextPage() {
        if (binding.viewPager.currentItem == listItems.lastIndex) {
            showLastStage()
        } else {
            binding.viewPager.currentItem++
        }
    }

    private fun showLastStage() {
        val transition = MaterialFadeThrough()

        // The transition is started before any view changes, so hiding the pages and adding the
        // plans view animate as one fade-through.
        TransitionManager.beginDelayedTransition(binding.rootView, transition)
        // Only the close button stays visible, so the user can still leave the plans screen.
        binding.rootView.children
            .filterNot { it.id == R.id.close_button }
            .forEach { it.isVisible = false }

        binding.viewPager.adapter = null

        val lastStageView = createLastStageView()
        // Inserting at index 0 places the view first among the children, so it is drawn beneath
        // the close button.
        binding.rootView.addView(lastStageView, 0)

        // Asks the host to check the connection; the host's RC_PRICES_READY reply then fills in
        // the plans.
        setFragmentResult("RC_CHECK_INTERNET_CONNECTION", Bundle.EMPTY)
        setFragmentResultListener("RC_PRICES_READY") { _, result ->
            val prices = result.getStringArrayList("KEY_PRICES")!!
            val discount = result.getInt("KEY_DISCOUNT")

            // Prices are paired with config.products by position, so there must be no more prices
            // than products. KEY_PRICES must also be present, or the non-null assertion above
            // throws.
            lastStageView.plansView.updateOfferings(discount, prices.mapIndexed { i, price ->
                ProductOffering(config.products[i], price, ProductLabels.getProductLabel(config.products[i], config), 0)
            })
            // Plan clicks and selections only give feedback; the selected index is read when
            // purchase is tapped.
            lastStageView.plansView.onPlanClickedListener = {
                feedbackControl.performFeedback()
            }
            lastStageView.plansView.onPlanSelectedListener = {
                feedbackControl.performFeedback()
            }
        }
    }

    companion object
}
