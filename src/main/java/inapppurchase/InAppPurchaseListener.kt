package inapppurchase

import billing.PurchaseError
import com.zenrolio.foundation.applicationmanagement.market.Product

/** Hears a purchase client's errors and products (lost name, written from GooglePlayBillingClient and SetupPurchaseJob). */
interface InAppPurchaseListener {
    fun onError(error: PurchaseError)

    /** The products with store details, and every SKU the user owns or once bought. */
    fun onProductsUpdated(products: List<Product>, ownedSkus: List<String>)
}
