/*
 * Connects purchases to the Google Play billing client. Each instance joins a shared list of
 * active behaviors while its lifecycle is alive, and the first creation triggers a one-time
 * purchase-history query. Purchasing checks that the shared client is ready and that SkuDetails
 * are cached for the product, then launches the billing flow. Shared state lives in the companion:
 * the client, the connection flag, the SKU details map and the active behaviors. Failed purchases
 * and failed history queries are reported through each instance's PurchaseStatusUpdater, which
 * initialize supplies.
 */
package com.zenrolio.foundation.inapppurchase.googleplay

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.common.core.application.ApplicationDelegate
import app.common.core.billing.googleplay.result.PurchaseHistoryResult
import app.common.core.billing.googleplay.result.PurchaseHistoryResumingListener
import unnamed.KeyValueLogStore as NamedLogger
import app.common.core.management.inapp.InAppPurchaseCallback
import app.common.core.management.inapp.InAppPurchaseListener
import billing.PurchaseError as PurchaseStatus
import app.common.core.management.inapp.PurchaseStatusUpdater
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionLogger
import app.common.core.platform.PurchaseFlowGuard
import app.common.core.platform.SettingsProvider
import unnamed.DefaultKeyValueStore as DebugLog
import app.common.core.platform.diagnostics.DebugModeProvider
import app.common.core.platform.market.sku.SkuReadyListener
import app.common.core.platform.purchase.InAppPurchaseBehavior

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.zenrolio.foundation.applicationmanagement.market.Product as InAppProduct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class GooglePlayInAppPurchaseBehavior : InAppPurchaseBehavior {
    private var purchaseStatusUpdater: PurchaseStatusUpdater? = null
    private var skuReadyListener: SkuReadyListener? = null
    /**
     * The instance is added to activeBehaviors before launchHistoryQuery runs, because that query
     * only starts when the list is non-empty. Removing it on destroy stops query-failure notices
     * from reaching a finished lifecycle.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(lifecycleOwner: LifecycleOwner) {
            activeBehaviors.add(this@GooglePlayInAppPurchaseBehavior)
            launchHistoryQuery()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            activeBehaviors.remove(this@GooglePlayInAppPurchaseBehavior)
        }
    }

    private fun notifyPurchaseStatus(status: PurchaseStatus) {
        purchaseStatusUpdater?.onStatusChanged(status)
    }

    /**
     * After this, notifyPurchaseStatus and purchase failures silently do nothing for this
     * instance, since both use safe calls on the cleared updater.
     */
    override fun dispose() {
        purchaseStatusUpdater = null
        skuReadyListener = null
    }

    /**
     * Always reports the result as not handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Any?): Boolean {
        return false
    }

    override fun setPurchaseListener(listener: InAppPurchaseListener) {
    }

    override fun initialize(activity: Activity, lifecycleOwner: LifecycleOwner, purchaseStatusUpdater: PurchaseStatusUpdater) {
        this.purchaseStatusUpdater = purchaseStatusUpdater
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun setSkuReadyListener(skuReadyListener: SkuReadyListener) {
        this.skuReadyListener = skuReadyListener
    }

    /**
     * Both early exits report FailedToPurchase. If billingClient was never assigned, the readiness
     * check throws UninitializedPropertyAccessException instead.
     */
    override fun purchase(activity: Any, product: InAppProduct) {
        val status = PurchaseStatus.FailedToPurchase
        if (!isBillingReady()) {
            purchaseStatusUpdater?.onStatusChanged(status)
            return
        }
        // The lookup uses the product's equals and hashCode, so the product must match a key
        // already stored in skuDetailsByProduct.
        val skuDetails = skuDetailsByProduct[product]
        if (skuDetails == null) {
            val exception = RuntimeException("Trying to purchase unknown sku: ${product.sku}")
            (ApplicationDelegate.instance() as ApplicationDelegate).usageLogger().logException(exception)
            purchaseStatusUpdater?.onStatusChanged(status)
            return
        }
        // The guard is told a purchase started before the flow launches. The cast throws
        // ClassCastException if the argument is not an Activity.
        PurchaseFlowGuard.instance().onPurchaseStarted()
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        billingClient.launchBillingFlow(activity as Activity, billingFlowParams)
    }

    /**
     * Both the client's own readiness and the shared isConnected flag must be true.
     */
    open fun isBillingReady(): Boolean {
        return billingClient.isReady && isConnected
    }

    companion object {
        /**
         * Non-null only while a history query is running, which keeps at most one query in flight.
         */
        var purchaseHistoryJob: Job? = null
        lateinit var billingClient: BillingClient
        var isConnected: Boolean = false
        var historyListener: InAppPurchaseCallback? = null
        var isHistoryLoaded: Boolean = false
        lateinit var inAppProducts: List<InAppProduct>
        var isEnabled: Boolean = true
        /**
         * Read once, when the companion is first initialized.
         */
        val isDebug: Boolean = (ApplicationDelegate.instance() as DebugModeProvider).isDebugMode()
        /**
         * LinkedHashMap keeps entries in insertion order.
         */
        val skuDetailsByProduct: MutableMap<InAppProduct, SkuDetails> = LinkedHashMap()
        val trackedProducts: MutableSet<InAppProduct> = LinkedHashSet()
        val subscriptionLogger = SubscriptionLogger(NamedLogger(DebugLog(), "subscriptionLogger"), (ApplicationDelegate.instance() as ApplicationDelegate).usageLogger())
        val activeBehaviors: MutableList<GooglePlayInAppPurchaseBehavior> = ArrayList()

        // Returns the SKUs of past in-app purchases, cached in the settings after the first successful query.
        private suspend fun queryPurchaseHistory(): Set<String>? {
            // Once the key exists, the billing client is never queried again, even when the cached
            // set is empty.
            val settings = SettingsProvider.settings()
            if (settings.contains("IN_APP_PURCHASE_HISTORY_RECORDS")) {
                return settings.getStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", emptySet())
            }
            val client = billingClient
            // Suspends until the listener resumes the continuation with the query result.
            val result = suspendCancellableCoroutine<PurchaseHistoryResult> { continuation ->
                client.queryPurchaseHistoryAsync("inapp", PurchaseHistoryResumingListener(continuation))
            }
            val billingResult = result.billingResult
            val records = result.purchaseHistoryRecordList
            return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // SKUs from all records are flattened and de-duplicated. For example, records with
                // [a, b] and [b] give {a, b}. A null list gives an empty set.
                val skus = (records?.flatMap { it.skus } ?: emptyList()).toSet()
                settings.edit().putStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", skus).apply()
                skus
            } else {
                // A failure is not cached, so a later onCreate can retry the query.
                for (behavior in activeBehaviors) {
                    behavior.notifyPurchaseStatus(PurchaseStatus.FailedToQuery)
                }
                logMessage("Failed to query In-app purchase history async, resultCode: ${billingResult.responseCode}")
                null
            }
        }

        private fun launchHistoryQuery() {
            // A second onCreate while a query is running starts nothing new.
            if (activeBehaviors.isNotEmpty() && purchaseHistoryJob == null) {
                // The coroutine runs on the main dispatcher in its own scope, so no lifecycle
                // cancels it.
                val job = CoroutineScope(Job() + Dispatchers.Main).launch {
                    queryPurchaseHistory()
                }
                purchaseHistoryJob = job
                // The job reference is cleared on any completion, including failure or
                // cancellation, so a later launch is possible.
                job.invokeOnCompletion { purchaseHistoryJob = null }
            }
        }

        fun findProduct(productSku: String): InAppProduct? {
            // Returns the first product with a matching SKU, or null. This throws if inAppProducts
            // was never assigned.
            return inAppProducts.firstOrNull { it.sku == productSku }
        }

        fun logMessage(message: String) {
            (ApplicationDelegate.instance() as ApplicationDelegate).usageLogger().logDebug(message)
        }

        fun logDebugMessage(message: String) {
            if (isDebug) {
                (ApplicationDelegate.instance() as ApplicationDelegate).usageLogger().logDebug(message)
            }
        }
    }
}
