/*
 * Keeps the store's purchasable products and pushes their price data to lifecycle-bound listeners
 * once the billing client is ready. Construction starts the client with a callback that gets this
 * manager. A listener that subscribes later is served at once if the client is ready, told of the
 * failure if connecting failed, or else left to wait. Every notification also writes the client's
 * subscription status name to analytics under user_status, and the companion holds the shared
 * instance.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.zenrolio.foundation.applicationmanagement.market.Product

class PurchaseManager(
    private val billingClient: InAppPurchaseService,
    val productFilter: ProductFilter,
    private val statusSource: StatusSource,
) {
    private val observerSet: MutableSet<Any> =  LinkedHashSet()

    val listeners = ArrayList<PurchaseListener>()

    /**
     * Checked only while the client is not ready; when true, a new subscriber gets onFailure right
     * away.
     */
    var connectionFailed = false

    /** True until a store sync has loaded the products (PurchaseSyncLambda clears it). */
    var loading = true

    /** The products the user can buy now, rebuilt by each store sync (PurchaseSyncLambda). */
    val purchasableProducts = ArrayList<Product>()

    /** The store the purchases go through (callers name it `billing`). */
    val billing: InAppPurchaseService
        get() = billingClient

    init {
        billingClient.start(ConnectionCallback(this))
    }

    fun subscribeListener(owner: LifecycleOwner, listener: PurchaseListener) {
        listeners += listener
        // The removal is tied to the owner's lifecycle through LifecycleHelpers.addObserver.
        LifecycleHelpers.addObserver(owner.lifecycle) { listeners.remove(listener) }
        if (this.billingClient.isReady())
            // Only the new listener is notified here, not the whole list.
            this.notifyListeners(listOf(listener))
        else if (this.connectionFailed)
            listener.onFailure("Client failed to connect", 1, false)
        else
            AnalyticsHub.instance.log("Purchase client is not connected yet, waiting...")
    }

    fun isProductAvailable(product: Product): Boolean {
        return this.productFilter.onProductDeactivated(product)
    }

    fun notifyListeners(list: List<PurchaseListener>) {
        val products = this.billingClient.products
        val arrayList = ArrayList<Any>()
        for (element in products) {
            // Products with no price data are skipped, so the list can be shorter than products;
            // every listener gets the same list.
            val productData = this.billingClient.getPrice(element)
            if (productData != null)
                arrayList.add(productData)
        }
        val dataList = arrayList.toList()
        for (it in list) {
            it.onProductsReady(dataList)
        }
        this.reportUserStatus()
    }

    /** A product was revoked or restored: the user status is reported again (PurchaseSyncLambda). */
    fun onPurchaseStateChanged() = reportUserStatus()

    private fun reportUserStatus() {
        val statusData = this.billingClient.subscriptionStatus.name
        AnalyticsHub.instance.setKey("user_status", statusData)
    }

    companion object {
        var instance: PurchaseManager? = null


        fun requireInstance(): PurchaseManager {
            val instance = this.instance
            if (instance != null)
                return instance
            // Throws when no instance has been set.
            return Failures.throwIllegalArgumentMessage("Required value was null.")
        }
    }


}
