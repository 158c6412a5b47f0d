/*
 * Holds one store purchase: the products bought, its order id and token, quantity, renewal flag
 * and state.
 */
package unnamed

import com.zenrolio.foundation.applicationmanagement.market.Product

data class PurchaseInfo(
    val products: List<Product>,
    val purchaseTime: Long,
    val orderId: String,
    val isAutoRenewing: Boolean,
    val purchaseToken: String,
    val quantity: Int,
    val purchaseState: PurchaseState,
)
