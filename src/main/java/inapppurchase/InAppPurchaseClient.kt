package inapppurchase

import android.app.Activity
import android.content.Intent
import billing.PriceInfo
import com.zenrolio.foundation.applicationmanagement.market.Product

/** A store's purchase client of another version (lost name, written from GooglePlayInAppPurchaseClient, which implements it). */
interface InAppPurchaseClient {
    fun getProductPrice(product: Product): PriceInfo?

    fun initialize(productList: List<Product>, listener: InAppPurchaseClientListener)

    fun purchase(activity: Activity, product: Product?)

    fun isReady(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
