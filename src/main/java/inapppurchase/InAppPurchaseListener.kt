package inapppurchase

import billing.PurchaseError

/** Hears a purchase client's errors (lost name, written from GooglePlayBillingClient). */
interface InAppPurchaseListener {
    fun onError(error: PurchaseError)
}
