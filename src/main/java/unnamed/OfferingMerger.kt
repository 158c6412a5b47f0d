/*
 * Pairs each product with the price entry whose productId matches its id, keeping product order,
 * to build SubscriptionViewModel offerings. A product with no matching price makes first throw
 * NoSuchElementException, and a null price makes requireNonNull throw NullPointerException.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.Objects

internal object OfferingMerger {
    fun mergeOfferings(
        products: List<Product>,
        productPrices: List<ProductPrice>,
    ): ArrayList<SubscriptionViewModel.ProductOffering> =
        products.mapTo(ArrayList(products.size)) { product ->
            val productPrice = productPrices.first { it.productId == product.id }
            SubscriptionViewModel.ProductOffering(
                product,
                productPrice.offeringId,
                Objects.requireNonNull(productPrice.price),
                productPrice.currency,
                productPrice.trial
            )
        }
}
