/*
 * Connects to the store billing service, saves the product IDs of past subscription purchases,
 * builds and launches buy intents, reports prices and acknowledges purchases. connect must run
 * first. It stores the listener and the product list, creates the PlayBillingClient, registers a
 * network callback and adds a process-resume observer. The client's purchase-update callback
 * acknowledges each purchase. While connected is false, that observer starts the history query on
 * every resume. launchPurchaseFlow and getPriceInfo read productDetailsByProduct and treat a
 * product without an entry there as unknown. The history query stores its result under a settings
 * key, and later calls return that stored set instead of asking the store again.
 */
package app.inapppurchase.googleplay

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.core.platform.diagnostics.DebugModeProvider as ApplicationConfig
import unnamed.DefaultKeyValueStore as ApplicationSettings
import com.android.billingclient.api.AcknowledgeParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener as AcknowledgeResponseListener
import billing.AcknowledgeTask
import billing.AcknowledgeTimeout
import com.android.billingclient.api.BillingResult
import billing.BillingResponses
import billing.BuyIntentExtraParamsTask
import billing.BuyIntentTask
import billing.PlayBillingClient
import billing.PurchaseFlowParams
import billing.PurchaseHistoryQueryTask
import billing.PurchaseHistoryTimeout
import com.android.billingclient.api.ProductDetails as StoreProductDetails
import app.common.core.billing.googleplay.result.PurchaseHistoryResult as HistoryQueryResult
import app.common.core.billing.googleplay.result.PurchaseHistoryResumingListener as HistoryResponseListener
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zenrolio.foundation.android.ExternalScreenTimer
import unnamed.BaseApplication as FoundationApplication
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.core.platform.SettingsProvider
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionTracker
import com.google.android.gms.internal.play_billing.zzb
import inapppurchase.InAppPurchaseClient2 as InAppPurchaseClient
import inapppurchase.InAppPurchaseListener
import inapppurchase.ProductListCallback
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.common.core.application.ApplicationDelegate as PlatformServices
import purchases.AppStorage
import billing.PriceInfo
import com.zenrolio.foundation.applicationmanagement.market.Product as Product2
import billing.PurchaseError
import unnamed.KeyValueLogStore as PrefixedSettings
import org.json.JSONObject

/**
 * Implements InAppPurchaseClient over a single PlayBillingClient created in connect. Until connect
 * has run, getBillingClient throws IllegalStateException and the lateinit listener is unset, so
 * every other method depends on connect having run first.
 */
class GooglePlayBillingClient(
    internal val storage: AppStorage,
    internal val subscriptionsEnabled: Boolean = false,
) : InAppPurchaseClient {

    /**
     * isReady requires this together with the client's own readiness; while it is false, each
     * process resume tries to start the history job again.
     */
    var connected = false
    /**
     * Non-null only while a history query started by startConnectionJob is running. It is cleared
     * on completion so a later resume can start another query.
     */
    var connectJob: Job? = null

    /**
     * Set once in connect; being non-null is what makes any later connect call return at once.
     */
    private var billingClient: PlayBillingClient? = null

    /**
     * Assigned from the product list callback in connect, and used for query and purchase errors.
     * Reading it before connect throws UninitializedPropertyAccessException.
     */
    internal lateinit var inAppPurchaseClientListener: InAppPurchaseListener

    /**
     * Products handed to connect, searched by findProductBySku. They are appended, and connect
     * only reaches that line while billingClient is still null.
     */
    val productList = mutableListOf<Product2>()

    /**
     * Store details per product. A product absent here makes launchPurchaseFlow report
     * FailedToPurchase and makes getPriceInfo return null.
     */
    val productDetailsByProduct = LinkedHashMap<Product, StoreProductDetails>()

    /**
     * Subscription tracker built over a settings store labelled subscriptionLogger, together with
     * the application's usage logger.
     */
    internal val marketService = SubscriptionTracker(
        PrefixedSettings(ApplicationSettings(), "subscriptionLogger"),
        PlatformServices.instance().usageLogger()
    )


    /**
     * Helpers that take the client as an argument, so the resume observer and the purchase code
     * can share them.
     */
    companion object {
        /**
         * When false, purchases are not acknowledged in debug mode.
         */
        @JvmField
        var acknowledgePurchases = true

        // Suspends until the store answers, then returns the set of product IDs from subscription
        // purchase history, or null on failure. The result is saved under
        // IN_APP_PURCHASE_HISTORY_RECORDS, and once that key exists no store call is made again.
        internal suspend fun queryPurchaseHistory(billingClient: GooglePlayBillingClient): Set<String>? {
            val app = SettingsProvider.settings()
            // contains decides the cache hit, so an empty set saved after a successful query with
            // no records still counts as cached.
            return if (app.contains("IN_APP_PURCHASE_HISTORY_RECORDS")) {
                app.getStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", emptySet())
            } else {
                // Throws IllegalStateException if connect has not yet created the client.
                val billingClientObject = billingClient.getBillingClient()
                // The HistoryResponseListener resumes the coroutine with the billing result and
                // the record list. The branches below answer it directly when the query cannot
                // start, so the coroutine still resumes.
                val result = suspendCancellableCoroutine<HistoryQueryResult> { continuation ->
                    val listener = HistoryResponseListener(continuation)
                    // A client that is not ready gets an immediate disconnected result instead of
                    // queued work.
                    if (!billingClientObject.isReady()) {
                        listener.onPurchaseHistoryResponse(BillingResponses.SERVICE_DISCONNECTED, null)
                    } else if (billingClientObject.executeAsync(
                            PurchaseHistoryQueryTask(billingClientObject, "subs", listener),
                            30000L,
                            PurchaseHistoryTimeout(listener),
                            billingClientObject.getResultHandler()
                        ) == null
                    ) {
                        // executeAsync, given a 30000 ms timeout with PurchaseHistoryTimeout as
                        // the timeout callback, returned null. That is treated as a failure to
                        // start, and the listener gets the client's connection error result.
                        listener.onPurchaseHistoryResponse(billingClientObject.connectionErrorResult(), null)
                    }
                }
                val billingResult = result.billingResult
                val purchaseHistories = result.purchaseHistoryRecordList
                // Response code 0 is success. Any other code reports FailedToQuery to the
                // listener, logs and returns null without saving, so the next call queries the
                // store again.
                if (billingResult.responseCode == 0) {
                    // Each record's JSON gives a productIds array or a single productId, and a
                    // record with neither adds nothing. For example, records {productIds:[a,b]}
                    // and {productId:a} give a, b, a, which becomes the set {a, b} below.
                    val productSkus = purchaseHistories?.let { purchases ->
                        purchases.flatMap { purchase ->
                            val productSkusFromPurchase = mutableListOf<String>()
                            // When a record has both keys, productIds wins and productId is
                            // ignored.
                            if (JSONObject(purchase.originalJson).has("productIds")) {
                                JSONObject(purchase.originalJson).optJSONArray("productIds")?.let { array ->
                                    for (i in 0 until array.length()) {
                                        productSkusFromPurchase.add(array.optString(i))
                                    }
                                }
                            } else if (JSONObject(purchase.originalJson).has("productId")) {
                                productSkusFromPurchase.add(JSONObject(purchase.originalJson).optString("productId"))
                            }
                            productSkusFromPurchase
                        }
                    }.orEmpty()
                    // Duplicates are dropped, and the same set is stored with apply and returned,
                    // so callers get it before the write is finished.
                    productSkus.toSet()
                        .also { app.edit().putStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", it).apply() }
                } else {
                    billingClient.inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
                    logError("Failed to query In-app purchase history async, resultCode: ${billingResult.responseCode}")
                    null
                }
            }
        }

        // At most one history query per client runs at a time; a call while connectJob is set does
        // nothing. The job runs on the main dispatcher in a fresh scope with its own
        // SupervisorJob, so no lifecycle cancels it.
        fun startConnectionJob(client: GooglePlayBillingClient) {
            if (client.connectJob == null) {
                val job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    queryPurchaseHistory(client)
                }
                client.connectJob = job
                // Runs on normal end, failure or cancellation, so the next resume can start a new
                // query. The returned set is dropped here; only the saved setting remains.
                job.invokeOnCompletion { client.connectJob = null }
            }
        }

        /**
         * Lowest non-zero price among the pricing phases.
         */
        private fun minPrice(pricingPhases: List<StoreProductDetails.PricingPhase>): Long {
            // Free phases are excluded so a trial price never counts. For example, phases of 0,
            // 4990000 and 2990000 micros give 2990000. If every phase is free, the filtered list
            // is empty and minBy throws NoSuchElementException.
            return pricingPhases.filter { it.priceAmountMicros != 0L }
                .minBy { it.priceAmountMicros }
                .priceAmountMicros
        }

        // Always sends the message to the usage logger's logDebug, unlike logDebug below, which
        // checks debug mode first.
        internal fun logError(message: String) {
            PlatformServices.instance().usageLogger().logDebug(message)
        }

        // Only in debug mode it writes to the usage logger and to Logcat with tag GooglePlayInApp.
        // The cast throws ClassCastException if the platform services instance is not an
        // ApplicationConfig.
        private fun logDebug(message: String) {
            if ((PlatformServices.instance() as ApplicationConfig).isDebugMode()) {
                PlatformServices.instance().usageLogger().logDebug(message)
                Log.i("GooglePlayInApp", message)
            }
        }
    }

    override fun connect(
        productList: List<Product2>,
        productListCallback: ProductListCallback,
    ) {
        // Guard that makes connect one-time; a repeated call's product list and callback are
        // ignored.
        if (billingClient != null) {
            return
        }
        // The product list callback also serves as the error listener for the history query and
        // the purchase flow.
        inAppPurchaseClientListener = productListCallback
        this.productList += productList

        // This throws before billingClient is assigned, so a later connect call runs the setup
        // again.
        val context = FoundationApplication.getInstance()
            ?: throw IllegalArgumentException("Please provide a valid Context.")
        // The lambda handles purchase updates. On code 0 with a non-null list, each purchase is
        // acknowledged in list order; otherwise the code is only logged, and only in debug mode.
        billingClient = PlayBillingClient(true, context) { billingResult, purchaseList ->
            if (billingResult.responseCode == 0 && purchaseList != null) {
                for (purchase in purchaseList) {
                    acknowledgePurchase(purchase)
                }
            } else {
                logDebug("Couldn't update purchases, error code: ${billingResult.responseCode}")
            }
        }

        // A missing ConnectivityManager throws IllegalStateException after billingClient is
        // already set, so connect will not run again for this instance and no lifecycle observer
        // is added.
        val connectivityManager = ContextCompat.getSystemService(
            FoundationApplication.getInstance(),
            ConnectivityManager::class.java
        ) ?: throw IllegalStateException(
            "The service ${ConnectivityManager::class.java.simpleName} could not be retrieved."
        )
        // A SecurityException from registering the callback is logged and swallowed, so connect
        // still goes on to add the lifecycle observer.
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                BillingNetworkCallback(this)
            )
        } catch (e: SecurityException) {
            PlatformServices.instance().usageLogger().logError("RD-1423", e)
        }

        // An observer added to the process lifecycle while the app is already resumed gets
        // onResume at once, which starts the first history query.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val connectObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Repeated resumes while a query is running are absorbed by the connectJob check
                // in startConnectionJob.
                if (!connected) {
                    startConnectionJob(this@GooglePlayBillingClient)
                }
            }
        }
        // The observer has to be added on the main thread
        val addObserver = Runnable { lifecycle.addObserver(connectObserver) }
        // On the main thread the observer is added at once; from any other thread it is posted, so
        // it is added only after connect has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addObserver.run()
        } else {
            Handler(Looper.getMainLooper()).post(addObserver)
        }
    }

    override fun disconnect() {}

    /**
     * Picks an offer, builds PurchaseFlowParams, asks the client's executor for a buy-intent
     * Bundle and blocks the calling thread up to 5000 ms for it, then starts ProxyBillingActivity
     * with the returned pending intent. Failures before the client checks go to
     * inAppPurchaseClientListener; later ones go through client.notifyPurchasesUpdated.
     */
    override fun launchPurchaseFlow(activity: Activity, product: Product) {
        val failedResult = PurchaseError.FailedToPurchase

        // isReady also needs connected, so purchases fail with FailedToPurchase until connected is
        // true.
        if (!isReady()) {
            inAppPurchaseClientListener.onError(failedResult)
            return
        }

        // A product without cached details is logged as an exception and reported as
        // FailedToPurchase; no flow is started.
        val productDetails = productDetailsByProduct[product]
        if (productDetails == null) {
            val exception = RuntimeException("Trying to purchase unknown sku: ${product.sku}")
            PlatformServices.instance().usageLogger().logException(exception)
            inAppPurchaseClientListener.onError(failedResult)
            return
        }

        val paramsBuilder = PurchaseFlowParams.ProductParams.Builder()
        paramsBuilder.productDetails = productDetails
        // One-time products use their one-time offer token. For subscriptions this is null, and
        // the branch below sets the token.
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            paramsBuilder.offerToken = productDetails.oneTimePurchaseOfferDetails!!.offerToken
        }

        // Subscriptions take the free trial offer if there is one, else the cheapest offer
        if (productDetails.productType == "subs") {
            // A subscription with no offer details makes !! throw NullPointerException.
            val offerDetails = productDetails.subscriptionOfferDetails!!
            // The first offer holding a zero-priced phase with recurrenceMode 2 counts as the
            // trial offer, so among several trial offers, list order decides.
            val trialOffer = offerDetails.firstOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.any { it.recurrenceMode == 2 && it.priceAmountMicros == 0L }
            }
            paramsBuilder.offerToken = if (trialOffer != null) {
                trialOffer.offerToken
            } else {
                // Otherwise the offer whose cheapest non-free phase is lowest wins. For example,
                // offers whose cheapest phases are 4990000 and 2990000 micros pick the second. On
                // a tie, minBy keeps the first.
                offerDetails.minBy { minPrice(it.pricingPhases.pricingPhaseList) }.offerToken
            }
        }

        // productDetails is always set above. offerToken stays null only for a product that is
        // neither a subscription nor has a one-time offer, and that case throws below.
        if (paramsBuilder.productDetails == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        if (paramsBuilder.offerToken == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
        }
        // The list holds exactly one entry, the chosen product. The checks below compare each
        // entry with the first on product type and packageName, and play_pass_subs is exempt from
        // both checks.
        val productParamsList = ArrayList(listOf(PurchaseFlowParams.ProductParams(paramsBuilder)))

        // Purchase flow parameters
        val hasProducts = productParamsList.isNotEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productParamsList[0]
        for (i in productParamsList.indices) {
            val params = productParamsList[i]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0 && params.productDetails.productType != firstParams.productDetails.productType
                && params.productDetails.productType != "play_pass_subs"
            ) {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.productDetails.json.optString("packageName")
        for (params in productParamsList) {
            if (firstParams.productDetails.productType != "play_pass_subs"
                && params.productDetails.productType != "play_pass_subs"
                && packageName != params.productDetails.json.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val purchaseParams = PurchaseFlowParams()
        // True when the first product's JSON names a package. Later this counts as an extra param
        // and lets skuPackageName be set.
        purchaseParams.hasProductPackageName =
            hasProducts && productParamsList[0].productDetails.json.optString("packageName").isNotEmpty()
        purchaseParams.accountId = null
        purchaseParams.profileId = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // prorationMode 0 keeps prorationMode out of the bundle, and a null old token keeps
        // oldSkuPurchaseToken out.
        val subscriptionUpdate = PurchaseFlowParams.SubscriptionUpdate()
        subscriptionUpdate.oldPurchaseToken = null
        subscriptionUpdate.prorationMode = 0
        purchaseParams.subscriptionUpdate = subscriptionUpdate
        // The SKU details list is left empty, so skuDetails below is null and the flow takes the
        // ProductDetails branches.
        purchaseParams.skuDetailsList = ArrayList()
        purchaseParams.isOfferPersonalized = false
        purchaseParams.productParamsList = productParamsList.toList()

        // Records the launch start on the elapsed-realtime clock with a 10000 ms timeout. This
        // happens before the capability checks, so it is set even when a check below refuses the
        // launch.
        ExternalScreenTimer.getInstance()
        ExternalScreenTimer.startTime = SystemClock.elapsedRealtime()
        ExternalScreenTimer.timeout = 10000L

        // Launch of the billing flow
        val client = getBillingClient()
        // A second readiness check on the raw client. From here on, every refusal is reported with
        // notifyPurchasesUpdated and a specific response, and the method returns.
        if (!client.isReady()) {
            client.notifyPurchasesUpdated(BillingResponses.SERVICE_DISCONNECTED)
            return
        }
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.addAll(purchaseParams.skuDetailsList)
        val productParams = purchaseParams.productParamsList
        val skuDetails = skuDetailsList.firstOrNull()
        val firstProductParams = productParams.firstOrNull()
        val productId: String
        val productType: String
        // With the empty SKU list this takes the else branch, so productId and productType come
        // from the first ProductDetails.
        if (skuDetails != null) {
            productId = JSONObject(skuDetails.originalJson).optString("productId")
            productType = JSONObject(skuDetails.originalJson).optString("type")
        } else {
            val details = firstProductParams!!.productDetails
            productId = details.productId
            productType = details.productType
        }

        if (productType == "subs" && !client.isSubscriptionsSupported) {
            zzb.f("BillingClient", "Current client doesn't support subscriptions.")
            client.notifyPurchasesUpdated(BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED)
            return
        }
        // Extra params count as needed when an account id, a profile id, a non-zero proration
        // mode, a package name or a personalized offer is set. Given the values set above, this
        // reduces to hasProductPackageName.
        if (!(purchaseParams.accountId == null && purchaseParams.profileId == null
                    && purchaseParams.subscriptionUpdate.prorationMode == 0
                    && !purchaseParams.hasProductPackageName && !purchaseParams.isOfferPersonalized)
            && !client.isExtraParamsSupported
        ) {
            zzb.f("BillingClient", "Current client doesn't support extra params for buy intent.")
            client.notifyPurchasesUpdated(BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED)
            return
        }
        if (skuDetailsList.size > 1 && !client.isMultiItemSupported) {
            zzb.f("BillingClient", "Current client doesn't support multi-item purchases.")
            client.notifyPurchasesUpdated(BillingResponses.MULTI_ITEM_NOT_SUPPORTED)
            return
        }
        // The product list is never empty here, so a client without ProductDetails support always
        // stops at this check.
        if (productParams.isNotEmpty() && !client.isProductDetailsSupported) {
            zzb.f("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            client.notifyPurchasesUpdated(BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED)
            return
        }

        // With extra-params support, every option goes into a Bundle for BuyIntentExtraParamsTask.
        // Without it, only productId and productType reach BuyIntentTask.
        val future: Future<*>? = if (client.isExtraParamsSupported) {
            val iabV9Supported = client.isIabV9Supported
            val pendingPurchasesEnabled = client.enablePendingPurchases
            val alternativeBillingEnabled = client.enableAlternativeBilling
            val libraryVersion = client.libraryVersion
            val bundle = Bundle()
            bundle.putString("playBillingLibraryVersion", libraryVersion)
            val prorationMode = purchaseParams.subscriptionUpdate.prorationMode
            if (prorationMode != 0) {
                bundle.putInt("prorationMode", prorationMode)
            }
            if (!TextUtils.isEmpty(purchaseParams.accountId)) {
                bundle.putString("accountId", purchaseParams.accountId)
            }
            if (!TextUtils.isEmpty(purchaseParams.profileId)) {
                bundle.putString("obfuscatedProfileId", purchaseParams.profileId)
            }
            if (purchaseParams.isOfferPersonalized) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
            }
            if (!TextUtils.isEmpty(purchaseParams.subscriptionUpdate.oldPurchaseToken)) {
                bundle.putString("oldSkuPurchaseToken", purchaseParams.subscriptionUpdate.oldPurchaseToken)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("originalExternalTransactionId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null)
            }
            // Pending purchases are flagged only when the client supports version 9 and has them
            // enabled.
            if (iabV9Supported && pendingPurchasesEnabled) {
                bundle.putBoolean("enablePendingPurchases", true)
            }
            if (alternativeBillingEnabled) {
                bundle.putBoolean("enableAlternativeBilling", true)
            }
            var hasPackageName: Boolean
            // Builds parallel per-SKU lists. Each list is put into the bundle only if at least one
            // entry is non-empty or non-zero, and when put it keeps its empty entries, so
            // positions still match the SKU order.
            if (skuDetailsList.isNotEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                val offerIdTokens = ArrayList<String>()
                val offerIds = ArrayList<String>()
                val offerTypes = ArrayList<Int>()
                val serializedDocIds = ArrayList<String>()
                var hasOfferIdToken = false
                var hasOfferId = false
                var hasOfferType = false
                var hasSerializedDocId = false
                for (details in skuDetailsList) {
                    if (JSONObject(details.originalJson).optString("skuDetailsToken").isNotEmpty()) {
                        skuDetailsTokens.add(JSONObject(details.originalJson).optString("skuDetailsToken"))
                    }
                    // Falls back to the offer_id_token key when offerIdToken is empty.
                    var offerIdToken = JSONObject(details.originalJson).optString("offerIdToken")
                    if (offerIdToken.isEmpty()) {
                        offerIdToken = JSONObject(details.originalJson).optString("offer_id_token")
                    }
                    val offerId = JSONObject(details.originalJson).optString("offer_id")
                    val offerType = JSONObject(details.originalJson).optInt("offer_type")
                    val serializedDocId = JSONObject(details.originalJson).optString("serializedDocid")
                    offerIdTokens.add(offerIdToken)
                    hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                    offerIds.add(offerId)
                    hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                    offerTypes.add(offerType)
                    hasOfferType = hasOfferType or (offerType != 0)
                    hasSerializedDocId = hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)
                    serializedDocIds.add(serializedDocId)
                }
                if (skuDetailsTokens.isNotEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (hasOfferIdToken) {
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                }
                if (hasOfferId) {
                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                }
                if (hasOfferType) {
                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                }
                if (hasSerializedDocId) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                }
                hasPackageName = true
                // The first SKU is the main item; the others go into additionalSkus, with their
                // types at the same index. For example, three SKUs give two additional entries.
                if (skuDetailsList.size > 1) {
                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                    for (i in 1 until skuDetailsList.size) {
                        additionalSkus.add(JSONObject(skuDetailsList[i].originalJson).optString("productId"))
                        additionalSkuTypes.add(JSONObject(skuDetailsList[i].originalJson).optString("type"))
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // hasPackageName starts as true and is cleared below only when neither source has
                // a package name.
                hasPackageName = true
                // The capacity is size - 1, which is 0 for the single product here. Index 0 is
                // never added as additional, so additionalSkus stays empty and is left out of the
                // bundle.
                val additionalSkus = ArrayList<String>(productParams.size - 1)
                val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                val detailsTokens = ArrayList<String>()
                val offerTokens = ArrayList<String>()
                for (i in 0 until productParams.size) {
                    val params = productParams[i]
                    val details = params.productDetails
                    if (details.detailsToken.isNotEmpty()) {
                        detailsTokens.add(details.detailsToken)
                    }
                    // Every product adds its offer token, including the first, so this branch
                    // always puts SKU_OFFER_ID_TOKEN_LIST into the bundle.
                    offerTokens.add(params.offerToken)
                    if (i > 0) {
                        additionalSkus.add(productParams[i].productDetails.productId)
                        additionalSkuTypes.add(productParams[i].productDetails.productType)
                    }
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                if (detailsTokens.isNotEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                }
                if (additionalSkus.isNotEmpty()) {
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            }
            // Because the ProductDetails branch always adds that key, a client without
            // offer-id-token support stops here.
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.isOfferIdTokenSupported) {
                client.notifyPurchasesUpdated(BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED)
                return
            }
            // skuPackageName comes from the SKU JSON first, then from the first product's JSON. If
            // neither has one, hasPackageName becomes false, which rules out the 15 below.
            if (skuDetails != null && !TextUtils.isEmpty(JSONObject(skuDetails.originalJson).optString("packageName"))) {
                bundle.putString("skuPackageName", JSONObject(skuDetails.originalJson).optString("packageName"))
            } else if (firstProductParams != null
                && !TextUtils.isEmpty(firstProductParams.productDetails.json.optString("packageName"))
            ) {
                bundle.putString("skuPackageName", firstProductParams.productDetails.json.optString("packageName"))
            } else {
                hasPackageName = false
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null)
            }
            // A non-empty PROXY_PACKAGE extra on the launching activity's intent puts that package
            // and its installed version name into the bundle. A package that is not installed gets
            // the fixed text instead.
            val intent = activity.intent
            if (intent == null) {
                zzb.f("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                bundle.putString("proxyPackage", proxyPackage)
                try {
                    bundle.putString(
                        "proxyPackageVersion",
                        client.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    bundle.putString("proxyPackageVersion", "package not found")
                }
            }
            // The first matching case wins. The ProductDetails support check above already
            // returned when support was missing, and the list is non-empty, so this is always 17
            // here.
            val apiVersion = if (client.isProductDetailsSupported && productParams.isNotEmpty()) {
                17
            } else if (client.isIabV15Supported && hasPackageName) {
                15
            } else if (client.isIabV9Supported) {
                9
            } else {
                6
            }
            // The 5000 ms task has no timeout callback. The future it returns becomes the value of
            // the whole if expression and is awaited below.
            client.executeAsync(
                BuyIntentExtraParamsTask(client, apiVersion, productId, productType, purchaseParams, bundle),
                5000L,
                null,
                client.handler
            )
        } else {
            client.executeAsync(BuyIntentTask(client, productId, productType), 5000L, null, client.handler)
        }

        try {
            // Blocks up to 5000 ms. A null future makes !! throw NullPointerException, and a
            // result that is not a Bundle throws ClassCastException; the generic catch reports
            // both as SERVICE_DISCONNECTED.
            val buyIntentBundle = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle
            val responseCode = zzb.a(buyIntentBundle, "BillingClient")
            val debugMessage = zzb.d(buyIntentBundle, "BillingClient")
            // A non-zero code is passed on with the Bundle's debug message, and no activity is
            // started.
            if (responseCode != 0) {
                zzb.f("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val billingResult = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
                client.notifyPurchasesUpdated(billingResult)
                return
            }
            // The pending intent stored under BUY_INTENT is forwarded to ProxyBillingActivity,
            // started from the caller's activity.
            val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
            proxyIntent.putExtra("BUY_INTENT", buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT"))
            activity.startActivity(proxyIntent)
        } catch (e: TimeoutException) {
            zzb.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            client.notifyPurchasesUpdated(BillingResponses.SERVICE_TIMEOUT)
        } catch (e: CancellationException) {
            zzb.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            client.notifyPurchasesUpdated(BillingResponses.SERVICE_TIMEOUT)
        } catch (e: Exception) {
            zzb.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
            client.notifyPurchasesUpdated(BillingResponses.SERVICE_DISCONNECTED)
        }
    }

    /**
     * Returns null for a product without cached details. One-time products are priced from their
     * one-time offer. Subscriptions use the first offer's first phase whose ISO 8601 billing
     * period matches the term: P1M for monthly, P1Y for annual.
     */
    override fun getPriceInfo(product: Product): PriceInfo? {
        val skuDetails = productDetailsByProduct[product]

        if (skuDetails == null) {
            return null
        }

        val price: String = if (skuDetails.productType == "inapp") {
            skuDetails.oneTimePurchaseOfferDetails!!.formattedPrice
        } else {
            // Any other pairing of store type and product class throws IllegalStateException. No
            // matching phase makes first throw NoSuchElementException.
            if (skuDetails.productType != "subs" || product !is Product.Subscription) {
                throw IllegalStateException("Unknown product type")
            }
            skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.first {
                it.billingPeriod == when (product) {
                    is Product.Subscription.Monthly -> "P1M"
                    is Product.Subscription.Annual -> "P1Y"
                }
            }.formattedPrice
        }
        // The same selection is repeated for the amount, so the text and the micros come from the
        // same phase. For example, 4990000 micros is 4.99 in the phase's currency.
        val priceAmountMicros: Long = if (skuDetails.productType == "inapp") {
            skuDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros
        } else {
            if (skuDetails.productType != "subs" || product !is Product.Subscription) {
                throw IllegalStateException("Unknown product type")
            }
            skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.first {
                it.billingPeriod == when (product) {
                    is Product.Subscription.Monthly -> "P1M"
                    is Product.Subscription.Annual -> "P1Y"
                }
            }.priceAmountMicros
        }

        return PriceInfo(product.sku, price, priceAmountMicros)
    }


    fun findProductBySku(
        sku: String
    ): Product2? {
        // Returns the first product whose sku equals the argument, or null when none does.
        return productList.find { it.sku == sku }
    }

    /**
     * Throws IllegalStateException until connect has created the client.
     */
    fun getBillingClient(): PlayBillingClient = checkNotNull(billingClient)

    /**
     * Throws before connect instead of returning false, because getBillingClient fails first.
     */
    override fun isReady(): Boolean = getBillingClient().isReady() && connected

    fun acknowledgePurchase(purchase: Purchase) {
        // Acknowledgement is skipped only when the flag is off and debug mode is on; outside debug
        // mode every purchase is acknowledged whatever the flag says.
        if (!acknowledgePurchases && (PlatformServices.instance() as ApplicationConfig).isDebugMode()) {
            logDebug("Skipping acknowledgement for ${purchase.skus}")
        } else {
            // Reads token from the purchase JSON and falls back to purchaseToken. A purchase with
            // neither key gets an empty string, which the checks below answer with
            // INVALID_PURCHASE_TOKEN.
            val purchaseToken = JSONObject(purchase.originalJson).optString("token", JSONObject(purchase.originalJson).optString("purchaseToken"))
            require(purchaseToken != null) { "Purchase token must be set" }
            val acknowledgePurchaseParams = AcknowledgeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            val client = getBillingClient()
            // The listener body is empty: each outcome below is passed to it, but nothing is
            // recorded, retried or reported.
            val listener = AcknowledgeResponseListener { }
            // Checks run in order: client readiness, then a non-empty token, then version 9
            // support, and only then a 30000 ms task with AcknowledgeTimeout as its timeout
            // callback.
            if (!client.isReady()) {
                listener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_DISCONNECTED)
            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                zzb.f("BillingClient", "Please provide a valid purchase token.")
                listener.onAcknowledgePurchaseResponse(BillingResponses.INVALID_PURCHASE_TOKEN)
            } else if (!client.isIabV9Supported) {
                listener.onAcknowledgePurchaseResponse(BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED)
            } else if (client.executeAsync(
                    AcknowledgeTask(client, acknowledgePurchaseParams, listener),
                    30000L,
                    AcknowledgeTimeout(listener),
                    client.getResultHandler()
                ) == null
            ) {
                // A null future from executeAsync is answered with the client's connection error
                // result.
                listener.onAcknowledgePurchaseResponse(client.connectionErrorResult())
            }
        }
    }
}
