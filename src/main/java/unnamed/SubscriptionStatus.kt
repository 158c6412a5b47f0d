/*
 * Lists the user's possible subscription states, from free to canceled.
 */
package unnamed

enum class SubscriptionStatus {
    FREE,
    NO_ADS,
    PREMIUM,
    NO_ADS_PREMIUM,
    CANCELED,
}
