/*
 * Draws a small rounded promo badge whose colors, optional best-offer icon and text come from a
 * PromotionStyle. setStyle picks all of these and calls setLabelText, which chooses between
 * uniform auto-sizing and a fixed size. Layout passes then adjust the result. onMeasure never lets
 * the height shrink and drops the icon for BestOffer when the text does not fit. onLayout replaces
 * overflowing Discount text with a short percentage. onSizeChanged posts another layout request so
 * these checks run again at the new size.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import colors.ThemeColors.resolveColorStateList
import typography.loadFont
import java.text.NumberFormat
import zenvetec.mobile.magnifier.R
import typography.AppFonts
import unnamed.DimensionUtils.toPixels
import kotlin.math.max
import kotlin.math.roundToInt

class PromoLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shapeDrawable: MaterialShapeDrawable
    private val minTextSize: Int
    private val maxTextSize: Int
    private var maxMeasuredHeight = 0
    private var style: PromotionStyle? = null

    init {
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
        )
        shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(radius)
        )
        background = shapeDrawable
        // Auto-sizing ranges between these two sizes: 12 sp at most and 10 sp at least, both in
        // pixels.
        maxTextSize = toPixels(TypedValue.COMPLEX_UNIT_SP, 12)
        minTextSize = toPixels(TypedValue.COMPLEX_UNIT_SP, 10)
        val horizontalPadding = toPixels(TypedValue.COMPLEX_UNIT_DIP, 6)
        val verticalPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
        ).roundToInt()
        setPadding(
            horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding
        )
        gravity = Gravity.CENTER
        typeface = loadFont(context, AppFonts.REGULAR)

        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false

        // The label is always one line, so overflowing text is ellipsized at the end instead of
        // wrapping.
        setLines(1)
        val elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
        )
        setElevation(elevation)
        compoundDrawablePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    fun setLabelText(text: String, hideTrailingZeros: Boolean) {
        val maxSize = maxTextSize
        // When true, the text shrinks in 1 px steps from 12 sp down to 10 sp to fit. When false,
        // auto-sizing is turned off and the size is fixed at 12 sp.
        if (hideTrailingZeros) {
            val minSize = minTextSize
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize.toFloat())
        }

        setText(text)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Discount text that still overflows after auto-sizing has reached the minimum size is
        // replaced with a compact form at the fixed maximum size. A percent of 25 becomes "-25%",
        // with the number formatted for the default locale. The style is unchanged, so setStyle
        // does not put the longer text back.
        if (style is PromotionStyle.Discount) {
            val textWidth = paint.measureText(text, 0, text.length)
            val availableTextWidth = measuredWidth - (paddingLeft + paddingRight)
            if (textWidth > availableTextWidth && textSize <= minTextSize) {
                with(style as PromotionStyle.Discount) {
                    setLabelText("-${NumberFormat.getInstance().format(percent)}%", false)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // maxMeasuredHeight only grows, so the badge keeps its tallest height as text sizes
        // change. A measure of 30 px followed by 26 px still reports 30 px.
        maxMeasuredHeight = max(maxMeasuredHeight, measuredHeight)
        setMeasuredDimension(measuredWidth, maxMeasuredHeight)

        if (style is PromotionStyle.BestOffer) {
            val textWidth = paint.measureText(text, 0, text.length)
            val availableTextWidth = measuredWidth - (paddingLeft + paddingRight)

            // For BestOffer, the start icon is removed when the text is wider than the padded
            // width, and the other three drawables are kept.
            if (textWidth > availableTextWidth) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ null,
                    /* top = */ compoundDrawables[1],
                    /* end = */ compoundDrawables[2],
                    /* bottom = */ compoundDrawables[3],
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The layout request is posted, not made directly, so it runs after the current pass and
        // the overflow checks see the new size.
        post { requestLayout() }
    }

    fun setStyle(style: PromotionStyle) {
        // A label that is not visible ignores the call and keeps its previous style. Setting the
        // same style again does nothing.
        if (visibility != View.VISIBLE) {
            return
        }
        if (this.style == style) {
            return
        }
        this.style = style

        val showBestOfferIcon = style is PromotionStyle.BestOffer

        // These when expressions have no else branch, so any new style kind needs a branch in each
        // of them.
        val backgroundColorAttr = when (style) {
            is PromotionStyle.Popular -> R.attr.subscriptionPromoPopularTint
            is PromotionStyle.Discount -> R.attr.subscriptionPromoDiscountTint
            is PromotionStyle.BestOffer -> R.attr.subscriptionPromoBestOfferTint
        }
        shapeDrawable.fillColor = resolveColorStateList(context, backgroundColorAttr)

        val textColorAttr = when (style) {
            is PromotionStyle.Popular -> R.attr.subscriptionPromoPopularTextColor
            is PromotionStyle.Discount -> R.attr.subscriptionPromoDiscountTextColor
            is PromotionStyle.BestOffer -> R.attr.subscriptionPromoBestOfferTextColor
        }
        setTextColor(resolveColorStateList(context, textColorAttr))

        val offerDrawable = if (showBestOfferIcon) {
            checkNotNull(ContextCompat.getDrawable(context, R.drawable.subscription_image_best_offer))
        } else {
            null
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            /* start = */ offerDrawable,
            /* top = */ compoundDrawables[1],
            /* end = */ compoundDrawables[2],
            /* bottom = */ compoundDrawables[3],
        )

        val labelText = when (style) {
            is PromotionStyle.Popular -> context.getString(R.string.subscription_popular_adv)
            is PromotionStyle.Discount -> context.getString(R.string.subscription_discount, style.percent)
            is PromotionStyle.BestOffer -> context.getString(R.string.subscription_profitably)
        }
        // The styled text always starts with auto-sizing on, and onLayout may later shorten
        // Discount text.
        setLabelText(labelText, true)
    }
}
