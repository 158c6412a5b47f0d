package unnamed

import com.zenrolio.foundation.android.userinteraction.subscription.view.PromotionStyle as ViewPromotionStyle

// PromoTextView's names for the promotion label styles: the subscription view's PromotionStyle.
typealias PromotionStyle = ViewPromotionStyle
typealias PopularPromotion = ViewPromotionStyle.Popular
typealias DiscountPromotion = ViewPromotionStyle.Discount
typealias BestOfferPromotion = ViewPromotionStyle.BestOffer
