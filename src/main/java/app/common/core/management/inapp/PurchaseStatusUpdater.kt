package app.common.core.management.inapp

import billing.PurchaseError

/** Hears a purchase's status (lost name, written from GooglePlayInAppPurchaseBehavior); the status is the store's PurchaseError. */
fun interface PurchaseStatusUpdater {
    fun onStatusChanged(status: PurchaseError)
}
