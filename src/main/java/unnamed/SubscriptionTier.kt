package unnamed

/** A plan's tier, as ProductSelector maps it onto the products (month, year, lifetime). */
enum class SubscriptionTier { MONTH, YEAR, LIFETIME }
