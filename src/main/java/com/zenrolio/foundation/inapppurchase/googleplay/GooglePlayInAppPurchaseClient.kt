/*
 * Wraps a Google Play BillingClient behind InAppPurchaseClient. initialize builds the client once
 * and registers two triggers: network availability and process resume. Both triggers start a
 * purchase-history query through startQueryIfNeeded, which keeps at most one query job alive.
 * Purchases that Play reports with an OK result are acknowledged. Price lookups and the purchase
 * flow both read SkuDetails from skuDetailsMap. Purchase-history product ids are cached in
 * settings, and once that cache exists Play is not queried for history again.
 */
package com.zenrolio.foundation.inapppurchase.googleplay

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.core.billing.googleplay.result.PurchaseHistoryResult as PurchaseHistoryQueryResult
import app.common.core.billing.googleplay.result.PurchaseHistoryResumingListener as PurchaseHistoryResponseHandler
import com.android.billingclient.api.AcknowledgeParams as AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.core.platform.SettingsProvider
import unnamed.BaseApplication
import app.common.core.platform.PurchaseFlowGuard
import billing.PurchaseError as InAppPurchaseError
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionLogger as SubscriptionStatusTracker
import unnamed.KeyValueLogStore as Logger
import app.common.core.platform.diagnostics.DebugModeProvider as DebugSettings
import unnamed.DefaultKeyValueStore as LogFormatter
import inapppurchase.InAppPurchaseClient
import inapppurchase.InAppPurchaseClientListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import app.common.core.application.ApplicationDelegate as ServiceProvider
import com.zenrolio.foundation.applicationmanagement.market.Product as InAppProduct
import billing.PriceInfo as ProductPrice
import store.PurchaseStorage

internal open class GooglePlayInAppPurchaseClient(private val storage: PurchaseStorage, private val autoAcknowledge: Boolean = false) : InAppPurchaseClient {
    /**
     * Set only by initialize; the query path that reports errors here is only reachable through
     * triggers registered after this assignment.
     */
    private lateinit var inAppPurchaseClientListener: InAppPurchaseClientListener
    /**
     * Stays null until initialize; it doubles as the run-once guard there, and getBillingClient
     * throws while it is null.
     */
    private var billingClient: BillingClient? = null
    private val products = mutableListOf<InAppProduct>()
    private var isClientReady = false
    /**
     * Non-null while a history query is running; this keeps concurrent triggers from starting a
     * second query.
     */
    private var queryJob: Job? = null
    /**
     * Read by getProductPrice and purchase; a product with no entry yields a null price or a
     * purchase error.
     */
    private val skuDetailsMap = linkedMapOf<InAppProduct, SkuDetails>()

    private val subscriptionStatus = SubscriptionStatusTracker(
        Logger(LogFormatter(), "subscriptionLogger"),
        (ServiceProvider.instance() as ServiceProvider).usageLogger()
    )

    /**
     * Network and resume events can fire close together; if a query is already running, the later
     * trigger is dropped rather than queued. The job runs on the main dispatcher. The completion
     * handler also runs after cancellation or failure, so a failed query does not block later
     * ones.
     */
    private fun startQueryIfNeeded(client: GooglePlayInAppPurchaseClient) {
        if (client.queryJob == null) {
            val job = MainScope().launch {
                client.queryPurchaseHistory()
            }
            client.queryJob = job
            // Allow a new query once the current one has finished
            job.invokeOnCompletion { client.queryJob = null }
        }
    }

    /**
     * Returns null until SkuDetails exist for the product; otherwise it pairs the product id with
     * Play's formatted price and its micros amount.
     */
    override fun getProductPrice(product: InAppProduct): ProductPrice? {
        val skuDetails = skuDetailsMap[product] ?: return null
        val googlePlayPrice = ProductPrice(
            (product as Product).id, skuDetails.price,
            skuDetails.priceAmountMicros
        )
        return googlePlayPrice
    }

    /**
     * A second call returns here, so the first listener and product list stay in effect and extra
     * calls register no further callbacks.
     */
    override fun initialize(productList: List<InAppProduct>, listener: InAppPurchaseClientListener) {
        if (this.billingClient != null) {
            return
        }

        this.inAppPurchaseClientListener = listener
        products.addAll(productList)

        this.billingClient = BillingClient.newBuilder(BaseApplication.getInstance())
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only OK results are acknowledged; a null list is skipped.
                    purchases?.forEach { acknowledgePurchase(it) }
                }
            }
            .build()

        val context = BaseApplication.getInstance()
        val connectivityManager = checkNotNull(ContextCompat.getSystemService(context, ConnectivityManager::class.java)) {
            "The service ${ConnectivityManager::class.java.simpleName} could not be retrieved."
        }
        // Registering a network callback throws SecurityException without the network-state
        // permission; the error is logged and only the resume trigger remains.
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        startQueryIfNeeded(this@GooglePlayInAppPurchaseClient)
                    }
                }
            )
        } catch (e: SecurityException) {
            (ServiceProvider.instance() as ServiceProvider).usageLogger()
                .logError("RD-1423", e)
        }

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                startQueryIfNeeded(this@GooglePlayInAppPurchaseClient)
            }
        }
        // Process-lifecycle observers must be added on the main thread; if the process is already
        // resumed when the observer is added, onResume is delivered right away and starts a query.
        lifecycle.runOnMainThread { lifecycle.addObserver(observer) }
    }

    override fun purchase(activity: Activity, product: InAppProduct?) {
        if (!isReady()) {
            inAppPurchaseClientListener.onError(InAppPurchaseError.FailedToPurchase)
            return
        }

        val skuDetails = skuDetailsMap[product]
        if (skuDetails == null) {
            (ServiceProvider.instance() as ServiceProvider).usageLogger()
                .logException(
                    RuntimeException(
                        "Trying to purchase unknown sku: ${product!!.sku}"
                    )
                )
            inAppPurchaseClientListener.onError(InAppPurchaseError.FailedToPurchase)
            return
        }

        // The guard is notified only after both checks pass, so rejected attempts never mark a
        // purchase as started.
        PurchaseFlowGuard.instance().onPurchaseStarted()

        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        getBillingClient().launchBillingFlow(activity, params)
    }

    /**
     * Requires both the BillingClient connection and this class's own ready flag.
     */
    override fun isReady() = getBillingClient().isReady && isClientReady

    /**
     * Play Billing results arrive through the purchases listener set in initialize, not through
     * activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    private fun acknowledgePurchase(purchase: Purchase) {
        // Acknowledgement is skipped only when the global flag is off and the app is in debug
        // mode; outside debug mode the flag has no effect.
        if (!acknowledgementsEnabled && (ServiceProvider.instance() as DebugSettings)
            .isDebugMode()
        ) {
            logDebug("Skipping acknowledgement for ${purchase.skus}")
            return
        }

        // The token is read from "token", falling back to "purchaseToken"; the acknowledge
        // response is ignored.
        requireNotNull(
            JSONObject(purchase.originalJson).let {
                it.optString("token", it.optString("purchaseToken"))
            }
        ) { "Purchase token must be set" }
            .let {
                getBillingClient().acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it).build(),
                    AcknowledgePurchaseResponseListener { }
                )
            }
    }

    /**
     * Returns the cached or freshly queried set of purchased product ids, or null when the query
     * fails. A failure is not cached, so a later trigger retries it.
     */
    private suspend fun queryPurchaseHistory(): Set<String>? {
        val cacheFacade = SettingsProvider.settings()
        var query: Set<String>?

        if (cacheFacade.contains("IN_APP_PURCHASE_HISTORY_RECORDS")) {
            query = cacheFacade
                .getStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", emptySet())
        } else {
            // Suspends until the handler, which receives this continuation, resumes it with Play's
            // history result.
            val queryResult: PurchaseHistoryQueryResult = suspendCancellableCoroutine {
                getBillingClient().queryPurchaseHistoryAsync("inapp", PurchaseHistoryResponseHandler(it))
            }
            val billingResult: BillingResult = queryResult.billingResult
            val list: List<PurchaseHistoryRecord>? = queryResult.purchaseHistoryRecordList
            // Response code 0 is BillingResponseCode.OK.
            if (billingResult.responseCode == 0) {
                var nullablePurchaseItems: MutableList<String>? = null
                if (list != null) {
                    val purchases = mutableListOf<String>()
                    for (purchaseHistoryRecord in list) {
                        val productIds = mutableListOf<String>()
                        // A "productIds" array is preferred; otherwise a single "productId" is
                        // used; a record with neither adds nothing. For example,
                        // {"productIds":["a","b"]} and {"productId":"a"} give the set {a, b}.
                        if (JSONObject(purchaseHistoryRecord.originalJson).has("productIds")) {
                            val productIdsJson = JSONObject(purchaseHistoryRecord.originalJson).optJSONArray("productIds")
                            if (productIdsJson != null) {
                                for (i in 0 until productIdsJson.length()) {
                                    productIds.add(productIdsJson.optString(i))
                                }
                            }
                        } else {
                            if (JSONObject(purchaseHistoryRecord.originalJson).has("productId")) {
                                productIds.add(JSONObject(purchaseHistoryRecord.originalJson).optString("productId"))
                            }
                        }
                        purchases.addAll(productIds)
                    }
                    nullablePurchaseItems = purchases
                }
                // A null record list stores an empty set, which still fills the cache and stops
                // future history queries.
                query = (nullablePurchaseItems ?: emptyList()).toSet()
                cacheFacade.edit().putStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", query).apply()
            } else {
                inAppPurchaseClientListener.onError(InAppPurchaseError.FailedToQuery)
                logMessage("Failed to query In-app purchase history async, resultCode: ${billingResult.responseCode}")
                query = null
            }
        }
        return query
    }

    /**
     * Throws IllegalStateException if called before initialize.
     */
    private fun getBillingClient() = checkNotNull(billingClient)

    /**
     * Logs only in debug mode, to both the usage logger and logcat.
     */
    private fun logDebug(message: String) {
        if ((ServiceProvider.instance() as DebugSettings)
            .isDebugMode()
        ) {
            logMessage(message)
            Log.i("GooglePlayInApp", message)
        }
    }

    private fun logMessage(message: String) {
        (ServiceProvider.instance() as ServiceProvider).usageLogger()
            .logDebug(message)
    }

    /**
     * Returns the first product whose sku equals id, or null when none matches.
     */
    private fun findProductById(id: String?) = products.find { it.sku == id }

    companion object {
        /**
         * Shared by every instance; setting it to false only suppresses acknowledgement in debug
         * mode.
         */
        var acknowledgementsEnabled = true
    }
}
