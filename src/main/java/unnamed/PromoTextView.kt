/*
 * Base for a one-line promotion badge: subclasses supply the text, how it is applied and the
 * background, while setStyle applies colour, icon and text for the chosen promotion kind. Height
 * only grows across measure passes, so switching to shorter text never shrinks the view.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import zenvetec.mobile.magnifier.R
import kotlin.math.max

abstract class PromoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    open val maxTextSize: Int = StringUtils.toPixels(2, 12.0f)
    open val minTextSize: Int = StringUtils.toPixels(2, 10.0f)
    open val horizontalPadding: Int = StringUtils.toPixels(1, 6.0f)
    open val compoundDrawableBounds: Rect = Rect(0, 0, StringUtils.toPixels(1, 9.0f), StringUtils.toPixels(1, 13.0f))
    var promotionStyle: PromotionStyle? = null
    private var maxMeasuredHeight = 0

    abstract fun applyText(text: String, isAnimated: Boolean)
    abstract fun getPromoText(style: PromotionStyle): String

    /**
     * Pads horizontally by horizontalPadding and vertically by 2 dp rounded to whole pixels, then
     * centres a single line that ellipsizes at its end.
     */
    open fun applyDefaultLayout() {
        val padding = horizontalPadding
        val verticalPadding =
            Math.round(TypedValue.applyDimension(1, 2.0f, Resources.getSystem().displayMetrics))
        setPadding(padding, verticalPadding, padding, verticalPadding)
        gravity = Gravity.CENTER
        typeface = Coroutines.resolveTypeface(context, R.attr.subscriptionFontFamily)
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false
        setLines(1)
    }

    abstract fun setBackgroundInternal(style: PromotionStyle)

    fun setStyle(style: PromotionStyle) {
        // Does nothing while the view is not visible or the style is unchanged; because a hidden
        // badge keeps its old style, a later call with the same style still restyles it once
        // shown.
        if (visibility == View.VISIBLE && promotionStyle != style) {
            promotionStyle = style

            setBackgroundInternal(style)
            setTextColor(
                Coroutines.colorFromAttr(
                    context,
                    when (style) {
                        is PopularPromotion -> R.attr.subscriptionPromoPopularTextColor
                        is DiscountPromotion -> R.attr.subscriptionPromoDiscountTextColor
                        is BestOfferPromotion -> R.attr.subscriptionPromoBestOfferTextColor
                    }
                )
            )
            setCompoundDrawableInternal(style)

            // Text is applied last, after background, colour and icon already match the new style.
            applyText(getPromoText(style), isAnimated = true)
        }
    }

    private fun setCompoundDrawableInternal(style: PromotionStyle) {
        // Only a best-offer style gets the icon; any other style clears the start drawable, and a
        // missing drawable makes checkNotNull throw IllegalStateException.
        val drawable = when (style) {
            is BestOfferPromotion -> checkNotNull(
                Coroutines.getDrawable(context, R.drawable.subscription_image_best_offer)
            ).apply { bounds = compoundDrawableBounds }
            else -> null
        }
        setCompoundDrawablesRelative(drawable, null, null, null)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Keeps the tallest height measured so far and reports it in place of the current one.
        maxMeasuredHeight = max(maxMeasuredHeight, measuredHeight)
        setMeasuredDimension(measuredWidth, maxMeasuredHeight)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Invalidates on a later pass through post rather than inside the size-change callback.
        post(::invalidate)
    }
}
