package unnamed

import com.zenrolio.foundation.android.userinteraction.subscription.view.PromotionStyle as ViewPromotionStyle

// PlanSelectorView's plan style is the promotion label's style over each plan button (it hands it
// to the promo labels' setStyle); PlanSelectorLayout's plan model is that style, or null for a
// missing plan.
typealias PlanStyle = ViewPromotionStyle
typealias PlanModel = ViewPromotionStyle?
