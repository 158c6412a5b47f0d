package inapppurchase

import billing.PurchaseError

/** Hears a purchase client's errors (lost name, written from GooglePlayInAppPurchaseClient). */
interface InAppPurchaseClientListener {
    fun onError(error: PurchaseError)
}
