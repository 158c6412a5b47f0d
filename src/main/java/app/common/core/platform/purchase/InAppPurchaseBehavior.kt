/*
 * Declares the store purchase contract that GooglePlayInAppPurchaseBehavior implements: setup
 * through initialize with an activity, lifecycle owner and status updater, optional purchase and
 * SKU-ready listeners, purchases of a Product, forwarded activity results, and dispose.
 */
package app.common.core.platform.purchase

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.common.core.management.inapp.InAppPurchaseListener
import app.common.core.management.inapp.PurchaseStatusUpdater
import app.common.core.platform.market.sku.SkuReadyListener
import com.zenrolio.foundation.applicationmanagement.market.Product

/** A store's purchase behaviour of another version (lost name, written from GooglePlayInAppPurchaseBehavior, which implements it). */
interface InAppPurchaseBehavior {
    fun dispose()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Any?): Boolean

    fun setPurchaseListener(listener: InAppPurchaseListener)

    fun initialize(activity: Activity, lifecycleOwner: LifecycleOwner, purchaseStatusUpdater: PurchaseStatusUpdater)

    fun setSkuReadyListener(skuReadyListener: SkuReadyListener)

    /**
     * Here the activity is typed Any, unlike initialize, which requires an Activity.
     */
    fun purchase(activity: Any, product: Product)
}
