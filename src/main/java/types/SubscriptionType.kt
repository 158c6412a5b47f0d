package types

/**
 * The analytics kinds of subscription screen, in the order PurchaseResultHandler names them
 * (base, slider, promotion, new_features, new_features_pricing, new_features_trial, discounts).
 */
enum class SubscriptionType { BASE, SLIDER, PROMOTION, NEW_FEATURES, NEW_FEATURES_PRICING, NEW_FEATURES_TRIAL, DISCOUNTS }
