package com.zenrolio.foundation.android.userinteraction.subscription.view

/**
 * A plan's promotion label style (the lost type, written from PromoLabel and PromoTextView):
 * popular, a discount of [Discount.percent] per cent, or the best offer.
 */
sealed class PromotionStyle {
    object Popular : PromotionStyle()

    data class Discount(val percent: Int) : PromotionStyle()

    object BestOffer : PromotionStyle()
}
