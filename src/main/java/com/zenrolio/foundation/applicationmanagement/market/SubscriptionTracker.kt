package com.zenrolio.foundation.applicationmanagement.market

import unnamed.AppLogger
import unnamed.KeyValueLogStore

/**
 * Keeps the subscription log of another version (lost name, written from GooglePlayBillingClient,
 * which builds it over the "subscriptionLogger" store and the app log, and SetupPurchaseJob, which
 * logs renewals and cancellations through it).
 */
class SubscriptionTracker(store: KeyValueLogStore, appLogger: AppLogger) {
    val logger = SubscriptionLogger(store, appLogger)

    /** Logs the "renew_reported" line of the subscription, the one a cancellation logs again. */
    fun reportRenewal(product: Product.Subscription, purchaseTime: Long) {
        logger.log("renew_reported" + product.id)
    }
}
