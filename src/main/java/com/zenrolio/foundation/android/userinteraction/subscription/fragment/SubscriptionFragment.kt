/*
 * Shows a subscription screen built from the SubscriptionConfig argument: images, title, a feature
 * list, a plan picker, and purchase, skip and close buttons. Prices arrive as a fragment result
 * under RC_PRICES_READY and fill the plan picker. A purchase click sends the selected plan index
 * back under RC_PURCHASE. Skip and close each record an analytics event and finish the host
 * activity, and both get a touch area enlarged by 16 dp on every side after layout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.zenrolio.foundation.android.userinteraction.subscription.adapter.SubscriptionFeaturesAdapter
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import labels.ProductLabels
import extensions.argument
import feedback.FeedbackControl
import unnamed.AnalyticsEvent2
import unnamed.ResultEntry
import analytics.Analytics
import zenvetec.mobile.magnifier.R
import kotlin.math.roundToInt

class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {

    /**
     * Binds the current view again on every access, so it can only be read while a view exists,
     * since requireView throws otherwise.
     */
    private val binding: FragmentSubscriptionBinding
        get() = FragmentSubscriptionBinding.bind(requireView())

    /**
     * Backed by the argument delegate, and every setup step reads it, starting with the feedback
     * settings in onViewCreated.
     */
    var config: SubscriptionConfig by argument()

    private val feedbackControl = FeedbackControl()

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Feedback is set up before the views are wired, because their click listeners call
        // performFeedback.
        feedbackControl.setup(config.vibrationEnabled, config.soundEnabled)
        setupViews()
        // The result callback uses binding, so it relies on the view already being created here.
        subscribeToPurchaseEvents()
    }

    private fun setupPurchaseButton() {
        // The callback's argument is ignored and the text follows the picker's current selected
        // index.
        binding.plans.onPlanSelectedListener = { _ ->
            val index = binding.plans.selectedPlanIndex
            // -1 means no plan is selected, 2 is the lifetime plan
            binding.purchaseButton.text = when (index) {
                -1 -> ""
                2 -> requireActivity().getString(R.string.subscription_button_forever)
                else -> requireActivity().getString(R.string.subscription_button)
            }
        }

        binding.purchaseButton.setOnClickListener {
            feedbackControl.performFeedback()
            // The index sent can be -1 when no plan is chosen, and the receiver has to handle
            // that.
            setFragmentResult(
                RC_PURCHASE,
                bundleOf(KEY_SELECTED_PLAN to binding.plans.selectedPlanIndex)
            )
        }
    }

    private fun setupViews() {
        setupPurchaseButton()
        binding.plans.onPlanClickedListener = {
            feedbackControl.performFeedback()
        }

        binding.imageForeground.setImageResource(config.foregroundImage)
        // A value of -1 leaves the background image view unset.
        if (config.backgroundImage != -1) {
            binding.imageBackground.setImageResource(config.backgroundImage)
        }

        binding.title.setText(config.title)

        val adapter = SubscriptionFeaturesAdapter(
            config.featureTexts(requireContext())
        )

        binding.features.adapter = adapter

        val metrics = resources.displayMetrics
        // Long side divided by short side, so orientation doesn't matter; for example, 1080x2400
        // gives 2.22.
        val screenRatio = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() / minOf(metrics.widthPixels, metrics.heightPixels)

        // Phones get a smaller image the more elongated the screen is
        if (resources.configuration.smallestScreenWidthDp < 600) {
            val constraintLayout = binding.image.layoutParams as ConstraintLayout.LayoutParams
            // For example, a ratio of 2.22 gives 30% of the parent height, while 1080x1920 (1.78)
            // falls through to 20%.
            constraintLayout.matchConstraintPercentHeight = when {
                screenRatio >= 2.0f -> 0.3f
                screenRatio >= 1.8f -> 0.25f
                else -> 0.2f
            }
            binding.image.layoutParams = constraintLayout
        } else {
            // Screens whose smallest width is 600 dp or more get a fixed 33% height.
            val constraintLayout = binding.image.layoutParams as ConstraintLayout.LayoutParams
            constraintLayout.matchConstraintPercentHeight = .33f
            binding.image.layoutParams = constraintLayout
        }

        // 16 dp converted with the system density and rounded, so a density of 2.75 gives 44 px.
        val touchAreaExtensionSize = (16 * Resources.getSystem().displayMetrics.density).roundToInt()

        binding.skipButton.visibility = if (config.showSkipButton) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The same view is both observed and expanded, growing equally on all four sides.
        binding.skipButton.viewTreeObserver.addOnGlobalLayoutListener(
            SkipHitAreaExpander(
                binding.skipButton,
                binding.skipButton,
                touchAreaExtensionSize,
                touchAreaExtensionSize,
                touchAreaExtensionSize,
                touchAreaExtensionSize
            )
        )

        binding.skipButton.setOnClickListener {
            feedbackControl.performFeedback()
            val placement = config.placement
            val subscriptionType = types.SubscriptionType.BASE
            // Analytics name of the subscription type
            val type = when (subscriptionType.ordinal) {
                0 -> "base"
                1 -> "slider"
                else -> "unknown"
            }
            // The event carries the configured placement and the mapped type name; activity is
            // null-checked because the fragment may be detached.
            Analytics.trackEvent(AnalyticsEvent2("SubscriptionSkip", listOf(ResultEntry("placement", placement), ResultEntry("type", type))))
            activity?.finish()
        }

        binding.closeButton.viewTreeObserver.addOnGlobalLayoutListener(
            CloseHitAreaExpander(
                binding.closeButton,
                binding.closeButton,
                touchAreaExtensionSize,
                touchAreaExtensionSize,
                touchAreaExtensionSize,
                touchAreaExtensionSize
            )
        )

        binding.closeButton.setOnClickListener {
            feedbackControl.performFeedback()
            val placement = config.placement
            val subscriptionType = types.SubscriptionType.BASE
            // Analytics name of the subscription type
            val type = when (subscriptionType.ordinal) {
                0 -> "base"
                1 -> "slider"
                else -> "unknown"
            }
            // Same payload as the skip event, with only the event name different.
            Analytics.trackEvent(AnalyticsEvent2("SubscriptionClose", listOf(ResultEntry("placement", placement), ResultEntry("type", type))))
            activity?.finish()
        }
    }

    private fun subscribeToPurchaseEvents() {
        setFragmentResultListener(RC_PRICES_READY) { _, bundle ->
            val prices = bundle.getStringArrayList(KEY_PRICES)!!
            val discount = bundle.getInt(KEY_DISCOUNT)
            // Prices are paired with config.products by position, so a price list longer than
            // products makes the indexing throw.
            binding.plans.updateOfferings(discount, prices.mapIndexed { i, price ->
                ProductOffering(config.products[i], price, ProductLabels.getProductLabel(config.products[i], config), 0)
            })
        }
    }

    companion object {
        /**
         * Request and bundle keys are fixed strings that the other side of each fragment result
         * has to use unchanged.
         */
        private const val RC_PURCHASE = "RC_PURCHASE"
        private const val RC_PRICES_READY = "RC_PRICES_READY"
        private const val KEY_SELECTED_PLAN = "KEY_SELECTED_PLAN"
        private const val KEY_PRICES = "KEY_PRICES"
        private const val KEY_DISCOUNT = "KEY_DISCOUNT"
    }
}
