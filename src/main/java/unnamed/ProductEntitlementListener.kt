/*
 * Tracks owned products in a key-value store: a purchase writes true under the product's key, a
 * refund removes that key, and deactivation reports the stored flag.
 */
package unnamed

import com.zenrolio.foundation.applicationmanagement.market.Product

class ProductEntitlementListener : ProductFilter {
    private val purchases = DefaultKeyValueStore()

    override fun onProductPurchased(product: Product) {
        purchases.setBoolean(product.id, true)
    }

    override fun onProductRefunded(product: Product) {
        purchases.remove(product.id)
    }

    /**
     * A product never bought, or refunded, reads as false.
     */
    override fun onProductDeactivated(product: Product): Boolean {
        return purchases.getBoolean(product.id, false)
    }

    companion object {
        // The ads-removal product is stored under its own fixed key.
        private val Product.id: String
            get() = if (this == ProductCatalog.Removeads) "adsDisabled" else name
    }
}
