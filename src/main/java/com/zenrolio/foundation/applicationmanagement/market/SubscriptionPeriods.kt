package com.zenrolio.foundation.applicationmanagement.market

/**
 * The billing period of a subscription (lost name, written from PurchaseSyncLambda, which counts
 * renewals with it; its comment gives a monthly period as 30 days).
 */
object SubscriptionPeriods {
    fun periodMillis(product: Product.Subscription): Long = when (product) {
        is Product.Subscription.Monthly -> 30 * 86400000L
        is Product.Subscription.Annual -> 365 * 86400000L
    }
}
