/*
 * A three-tile plan picker that maps each PlanButton, by position, to the offering at the same
 * index of the list passed to updateOfferings. A click first fires onPlanClickedListener and then
 * calls selectPlan. selectPlan clears all tiles, marks one, and reads the selected offering back
 * through selectedPlanIndex. It then toggles the notices, refreshes the trial text, and fires
 * onPlanSelectedListener. Until updateOfferings supplies a non-empty list, selection does nothing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import zenvetec.mobile.magnifier.R
import extensions.resolveColorStateList
import unnamed.ScreenAspectRatio

/**
 * A view that displays three subscription plans.
 * It handles plan selection, updates the UI, and notifies listeners about user interactions.
 */
class PlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so it binds after the inflate in init has added the child views.
     */
    private val binding by lazy { ViewPlansBinding.bind(this) }

    /**
     * Notifies listener when user selects a plan
     */
    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    /**
     * Notifies listener when user taps on a plan
     */
    var onPlanClickedListener: (() -> Unit)? = null

    /**
     * Empty until updateOfferings runs, and selectPlan ignores calls while it is empty.
     */
    private var offerings = listOf<ProductOffering>()

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(R.layout.view_plans, this, true))

        // All three handlers fire the click listener before selecting, so it runs even while there
        // are no offerings.
        binding.first.setOnClickListener { onFirstPlanClicked() }
        binding.second.setOnClickListener { onSecondPlanClicked() }
        binding.third.setOnClickListener { onThirdPlanClicked() }

        val metrics = resources.displayMetrics
        // The long side is divided by the short side, so the value does not depend on orientation,
        // for example 2400x1080 gives about 2.22.
        val ratio = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() / minOf(metrics.widthPixels, metrics.heightPixels)
        // Only narrow screens, under 600dp wide, change the second tile's shape. It gets the
        // taller 95:110 ratio when the screen is more elongated than ScreenAspectRatio.ratio16x9.
        if (resources.configuration.screenWidthDp < 600) {
            binding.second.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = when {
                    ratio > ScreenAspectRatio.ratio16x9 -> "95:110"
                    else -> "95:81"
                }
            }
        }
    }

    // Handler for the first plan selection
    private fun onFirstPlanClicked() {
        onPlanClickedListener?.invoke()
        selectPlan(binding.first)
    }

    // Handler for the second plan selection
    private fun onSecondPlanClicked() {
        onPlanClickedListener?.invoke()
        selectPlan(binding.second)
    }

    // Handler for the third plan selection
    private fun onThirdPlanClicked() {
        onPlanClickedListener?.invoke()
        selectPlan(binding.third)
    }

    /**
     * Updates the notice text based on the number of trial days.
     */
    private fun setTrial(trial: Int) {
        // The day count is formatted into the notice string, and then the offering currently
        // selected is passed to the trial text's listener.
        binding.notice.text = context.getString(R.string.subscription_notice_new, trial)
        binding.trial.onPlanSelectedListener(offerings[selectedPlanIndex])
    }

    /**
     * Selects the plan and notifies about this selection.
     */
    fun selectPlan(newPlan: PlanButton) {
        if (offerings.isEmpty()) return
        // Every flag is cleared so that only newPlan ends up selected. selectedPlanIndex reads
        // these flags, so it is valid only after the next line.
        binding.first.isSelected = false
        binding.second.isSelected = false
        binding.third.isSelected = false
        newPlan.isSelected = true
        // A Subscription hides noticeForever and a Purchase hides notice.
        binding.noticeForever.isInvisible = offerings[selectedPlanIndex].product is Product.Subscription
        binding.notice.isInvisible = offerings[selectedPlanIndex].product is Product.Purchase
        setTrial(offerings[selectedPlanIndex].trialDays)
        onPlanSelectedListener?.invoke(offerings[selectedPlanIndex])
    }

    /**
     * Computed on each read from the tiles' isSelected flags in the order first, second, third. It
     * gives 0..2, or -1 when no tile is selected.
     */
    val selectedPlanIndex: Int
        get() = listOf(binding.first, binding.second, binding.third)
            .indexOfFirst { it.isSelected }

    /**
     * Updates the plans info.
     */
    fun updateOfferings(discount: Int, offerings: List<ProductOffering>) {
        // List equality compares elements, so an equal list returns early and skips reselection
        // and the discount badge even when discount differs.
        if (this.offerings == offerings) {
            return
        }
        this.offerings = offerings

        // Texts are filled only when there are at least three offerings, and entries past the
        // third are not shown.
        if (offerings.size >= 3) {
            binding.first.priceText = offerings[0].price
            binding.second.priceText = offerings[1].price
            binding.third.priceText = offerings[2].price

            binding.first.planText = offerings[0].plan
            binding.second.planText = offerings[1].plan
            binding.third.planText = offerings[2].plan
        }

        // Second plan selected by default, or the first when there is only one offering
        selectPlan(if (offerings.size > 1) binding.second else binding.first)

        // Shown on every accepted update, with discount formatted into the badge text, for example
        // 30.
        binding.discount.isVisible = true
        binding.discount.text = context.getString(R.string.subscription_discount, discount)
        // RelativeCornerSize(0.5f) sets each corner radius to half the shorter side, giving a pill
        // shape.
        binding.discount.background = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(RelativeCornerSize(0.5f))
        ).apply {
            fillColor = ColorStateList.valueOf(context.resolveColorStateList(androidx.appcompat.R.attr.colorPrimary).defaultColor)
        }
    }
}
