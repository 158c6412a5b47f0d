package unnamed

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Records what the user owns; onProductDeactivated answers whether a product is owned.
 */
interface ProductFilter {
    fun onProductPurchased(product: Product)

    fun onProductRefunded(product: Product)

    fun onProductDeactivated(product: Product): Boolean
}
