/*
 * Wraps a Product; toString prints it under the name Purchase.
 */
package unnamed

import com.zenrolio.foundation.applicationmanagement.market.Product

public data class Purchase2(
    val product: Product
) {
    override fun toString(): String = "Purchase(product=$product)"
}
