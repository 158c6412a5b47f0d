package billing

import com.zenrolio.foundation.applicationmanagement.market.Product

/** What the subscription screen hears from the store. */
interface PurchaseListener {
    fun onPurchaseCompleted(product: Product)

    fun onPurchaseFailed(error: PurchaseError)

    fun onPurchaseCancelled()

    fun onPurchaseRestored(product: Product)

    fun onPricesLoaded(list: List<@JvmWildcard PriceInfo>)
}

/** Why the store could not sell or price a plan. */
enum class PurchaseError { FailedToConnect, FailedToQuery, FailedToPurchase }

/** A plan's price from the store: its id, the formatted price and the amount in micros. */
class PriceInfo(@JvmField val productId: String, @JvmField val price: String, @JvmField val priceAmount: Long)
