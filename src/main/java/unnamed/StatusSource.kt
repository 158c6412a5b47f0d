package unnamed

/**
 * Where the user's subscription status comes from.
 */
interface StatusSource {
    val subscriptionStatus: SubscriptionStatus
}
