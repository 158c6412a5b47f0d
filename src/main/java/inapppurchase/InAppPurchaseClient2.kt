package inapppurchase

import android.app.Activity
import billing.PriceInfo
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The store's purchase client of a third version (lost name `inapppurchase.InAppPurchaseClient`,
 * which GooglePlayInAppPurchaseClient's version already holds with other members; written from
 * GooglePlayBillingClient, which implements it).
 */
interface InAppPurchaseClient2 {
    fun connect(productList: List<Product>, productListCallback: ProductListCallback)

    fun disconnect()

    fun launchPurchaseFlow(activity: Activity, product: Product)

    fun getPriceInfo(product: Product): PriceInfo?

    fun isReady(): Boolean
}
