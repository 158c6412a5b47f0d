/*
 * Declares a store that also reports status as a StatusSource: start takes the PurchaseListener,
 * purchase needs an activity to run from, and getPrice may return null for a product.
 */
package unnamed

import android.app.Activity
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The store the app buys through.
 */
interface InAppPurchaseService : StatusSource {
    val products: List<Product>

    fun start(listener: PurchaseListener)

    fun purchase(activity: Activity, product: Product)

    fun getItems(): List<Any?>

    fun getPrice(product: Product): ProductPrice?

    fun isReady(): Boolean
}
