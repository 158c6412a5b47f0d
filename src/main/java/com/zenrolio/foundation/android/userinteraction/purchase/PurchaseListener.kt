package com.zenrolio.foundation.android.userinteraction.purchase

import com.zenrolio.foundation.applicationmanagement.market.Product
import unnamed.ProductPrice

/**
 * The purchase screen's listener of the store (another version's shape, lost; written from
 * PurchaseEventListener, which implements it): a product bought, restored or pending, a purchase
 * error, and the loaded prices.
 */
interface PurchaseListener {
    fun onProductPurchased(product: Product)

    fun onProductRestored(product: Product)

    fun onProductPending(product: Product)

    fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean)

    fun onProductsLoaded(productPrices: List<ProductPrice>)
}
