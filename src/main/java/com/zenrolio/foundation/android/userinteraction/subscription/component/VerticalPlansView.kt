/*
 * Shows three stacked plan buttons and a discount badge, filling their texts from a list of
 * product offerings and deriving per-month and per-year amounts by rewriting the digits inside
 * each price string. Clicking a button first fires onPlanClickedListener. If that button is not
 * already the selected one, selectButton clears all three buttons, marks it, and reports the
 * offering at the resulting index through onPlanSelectedListener. Because selection reads
 * offerings by button position, setOfferings has to supply at least as many offerings as the
 * button being selected before any selection happens.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import android.content.res.Resources
import android.util.TypedValue
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewVerticalPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering

import extensions.resolveColorStateList
import java.text.NumberFormat

import unnamed.AppLogger

import zenvetec.mobile.magnifier.R

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

internal class VerticalPlansView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attr, style) {

    /**
     * Button positions, matched against selectedPlanIndex and against the argument of selectPlan.
     */
    private companion object {
        private const val FIRST_VALUE = 0
        private const val SECOND_VALUE = 1
        private const val THIRD_VALUE = 2
    }

    /**
     * Uses the default locale with exactly two decimals. It both parses the digit run cut from a
     * price string and formats the derived amount, so both steps use the same separators. For
     * example, 2.5 formats as "2.50" where '.' is the decimal mark.
     */
    private val priceFormat = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Lazy, so bind runs on first access, which is the click wiring in init after inflate has
     * attached the layout's children to this view.
     */
    private val binding by lazy { ViewVerticalPlansBinding.bind(this) }
    /**
     * Replaced by setOfferings and indexed by the selected button's position.
     */
    private var offerings = listOf<ProductOffering>()

    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null
    /**
     * Fires on every click, including repeat clicks on the already selected button, and before any
     * selection change.
     */
    var onPlanClickedListener: (() -> Unit)? = null

    // Index of the first selected plan button, or -1 if none is selected
    val selectedPlanIndex: Int
        get() = with(binding) {
            listOf(first, second, third).indexOfFirst { it.isSelected }
        }

    init {
        // Inflates with attachToRoot true, so the buttons become children of this view, which
        // binding.bind(this) depends on.
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_vertical_plans, this, true)
            ?: error("Required value was null.")

        binding.first.setOnClickListener {
            onPlanClickedListener?.invoke()
            // Skipping the already selected button keeps onPlanSelectedListener from firing twice
            // for the same plan.
            if (selectedPlanIndex != FIRST_VALUE) {
                selectButton(binding.first)
            }
        }
        binding.second.setOnClickListener {
            onPlanClickedListener?.invoke()
            if (selectedPlanIndex != SECOND_VALUE) {
                selectButton(binding.second)
            }
        }
        binding.third.setOnClickListener {
            onPlanClickedListener?.invoke()
            if (selectedPlanIndex != THIRD_VALUE) {
                selectButton(binding.third)
            }
        }
    }

    /**
     * Clears all three buttons before marking one, so the first selected index read back by
     * selectedPlanIndex is the position of the given button.
     */
    fun selectButton(view: HorizontalPlanButton) {
        binding.first.isSelected = false
        binding.second.isSelected = false
        binding.third.isSelected = false
        view.isSelected = true

        onPlanSelectedListener?.invoke(offerings[selectedPlanIndex])
    }

    /**
     * Any index outside 0..2 matches no branch and leaves the selection unchanged.
     */
    fun selectPlan(index: Int) {
        when (index) {
            FIRST_VALUE -> selectButton(binding.first)
            SECOND_VALUE -> selectButton(binding.second)
            THIRD_VALUE -> selectButton(binding.third)
        }
    }

    /**
     * Plan and price texts are set only when at least three offerings are given. The badge is
     * always shown. The struck-through text on the second button needs two offerings.
     */
    fun setOfferings(discount: Int, offerings: List<ProductOffering>) {
        this.offerings = offerings
        if (offerings.size >= 3) {
            with(binding) {
                first.priceText =
                    context.getString(
                        R.string.subscription_price_pre_month,
                        offerings[0].price
                    )

                // Shows the yearly plan's price divided into twelve monthly parts
                second.priceText = run {
                    val yearPrice = offerings[1].price
                    try {
                        // Cuts from the first digit to the last digit inclusive and keeps the
                        // prefix and suffix to wrap around the new amount. For example, "$23.99"
                        // gives start 1 and end 6, then 23.99 / 12 formats as "2.00", giving
                        // "$2.00". With no digit at all, start is -1, substring throws, and the
                        // catch below handles it.
                        val startNumberIndex = yearPrice.indexOfFirst { it.isDigit() }
                        val endNumberIndex = yearPrice.indexOfLast { it.isDigit() } + 1
                        val yearPriceNumber =
                            priceFormat.parse(yearPrice.substring(startNumberIndex, endNumberIndex))
                                .toFloat()
                        val monthPrice =
                            StringBuilder()
                                .apply {
                                    if (startNumberIndex != 0) {
                                        append(yearPrice.substring(0, startNumberIndex))
                                    }
                                    append(priceFormat.format(yearPriceNumber / 12))
                                    if (endNumberIndex != yearPrice.length) {
                                        append(yearPrice.substring(endNumberIndex))
                                    }
                                }
                        context.getString(R.string.subscription_price_pre_month, monthPrice)
                    } catch (e: Exception) {
                        val logger = AppLogger
                        logger.logDebug("yearPrice = $yearPrice")
                        logger.logException(e)
                        // On any parse failure the raw price is shown without the per-month
                        // wording.
                        yearPrice
                    }
                }
                // The third plan shows its store price unchanged.
                third.priceText = offerings[2].price
                first.planText = offerings[0].plan
                second.planText = offerings[1].plan
                third.planText = offerings[2].plan
            }
        }
        with(binding.discountText) {
            visibility = VISIBLE
            text = context.getString(R.string.subscription_discount, discount)
            // Converts 4dp into pixels using the system display metrics for the badge's rounded
            // corners.
            val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
            val drawable = MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(cornerRadius)
            )
            drawable
                .setFillColor(
                    ColorStateList.valueOf(
                        context.resolveColorStateList(R.attr.colorPrimary).defaultColor
                    )
                )
            background = drawable
        }

        // Shows the first plan's price scaled to a year, struck through, followed by the second plan's price
        binding.second.discountText =
            run {
                // With fewer than two offerings this returns from setOfferings itself, leaving the
                // second button's discount text as it was.
                val yearPrice = offerings.getOrNull(0)?.price ?: return
                val monthlyPrice = offerings.getOrNull(1)?.price ?: return
                val monthPrice = try {
                    val startNumberIndex = yearPrice.indexOfFirst { it.isDigit() }
                    val endNumberIndex = yearPrice.indexOfLast { it.isDigit() } + 1
                    val yearPriceNumber =
                        priceFormat.parse(yearPrice.substring(startNumberIndex, endNumberIndex))
                            .toFloat()
                    StringBuilder()
                        .apply {
                            if (startNumberIndex != 0) {
                                append(yearPrice.substring(0, startNumberIndex))
                            }
                            // Multiplies the first offering's amount by twelve. For example,
                            // "$4.99" becomes "$59.88".
                            append(priceFormat.format(yearPriceNumber * 12))
                            if (endNumberIndex != yearPrice.length) {
                                append(yearPrice.substring(endNumberIndex))
                            }
                        }
                        .toString()
                } catch (e: Exception) {
                    val logger = AppLogger
                    logger.logDebug("monthPrice = $yearPrice")
                    logger.logException(e)
                    // On a parse failure the second button's discount text is set to null.
                    null
                }
                if (monthPrice.isNullOrEmpty()) {
                    null
                } else {
                    // Builds "old new". The old amount is struck through and given the old-price
                    // color over 0..old length. The second offering's price gets colorPrimary from
                    // old length + 1, skipping the space, up to the end. For example, "$59.88
                    // $39.99" spans 0..6 and 7..13.
                    SpannableStringBuilder().apply {
                        append(monthPrice)
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            monthPrice.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(
                                context.resolveColorStateList(R.attr.subscriptionOldPriceColor).defaultColor
                            ),
                            0,
                            monthPrice.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(" ")
                        append(monthlyPrice)
                        setSpan(
                            ForegroundColorSpan(
                                context.resolveColorStateList(R.attr.colorPrimary).defaultColor
                            ),
                            monthPrice.length + 1,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
    }
}
