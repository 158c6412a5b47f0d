/*
 * Wraps the Play Billing client: it connects, loads product details, acknowledges purchases,
 * launches purchase flows and works out subscription status and prices. start must run first. It
 * builds the client wrapper, stores the listener and registers a network callback whose
 * onAvailable calls startSync while the manager is not ready. startSync repeats a loop on the main
 * dispatcher: reconnect, query purchases and product details, wait ten seconds, until isReady is
 * true. The isSetupFinished flag and the productDetails map that the loop fills gate purchase and
 * getPrice. Purchases from the listener or the queries go through acknowledge, which skips SKUs it
 * has already recorded.
 */
package unnamed

import android.app.Activity
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkRequest
import android.util.Log
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgeParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class PurchaseManager2(
    internal val catalog: ProductCatalog,
    internal val filter: ProductFilter
) : InAppPurchaseService {

    /**
     * Holds wasSubCanceled, which the app-event listener registered in start rewrites and
     * subscriptionStatus reads back.
     */
    internal val paidStatusStore = PaidStatusStore(BaseApplication.getInstance())
    private val subscriptionLogger = SubscriptionLogger(
        KeyValueLogStore(DefaultKeyValueStore(), "subscriptionLogger"),
        AppLogger
    )

    /**
     * Set to true only by a product details response with at least one entry and never reset here.
     * After that, isReady depends only on the connection.
     */
    internal var isSetupFinished = false
    /**
     * The running sync coroutine. startSync returns while it is non-null, and invokeOnCompletion
     * clears it so a later network callback can launch a new loop.
     */
    private var job: Job? = null

    /**
     * Null until start runs. The billingClient getter throws IllegalStateException through
     * checkNotNull before then.
     */
    private var billingClientWrapper: BillingClientWrapper? = null
    /**
     * Filled by the sync loop, keyed by the catalog product whose SKU matches the detail's
     * productId. purchase reports an error and getPrice returns null for products missing here.
     */
    internal val productDetails = mutableMapOf<Product, ProductDetails>()
    private val cache = mutableMapOf<Any, Any>()
    /**
     * Holds purchase SKUs, not tokens, added only after an OK acknowledgement. acknowledge skips a
     * purchase if any of its SKUs is already in the list.
     */
    private val acknowledgedTokens = mutableListOf<String>()
    /**
     * Replaced by the listener on an OK result. The sync loop's queries use a local list and do
     * not update this field.
     */
    private var purchases = emptyList<Purchase>()

    /** The purchases the store has reported, one per order (CallbackAdapter's purchase update). */
    internal var purchaseRecords = emptyList<PurchaseInfo>()

    /**
     * Assigned in start. Reading it before start throws UninitializedPropertyAccessException.
     */
    internal lateinit var inAppPurchaseClientListener: PurchaseListener

    /** The purchase token of each owned in-app product (PurchaseSyncLambda's sync fills it). */
    internal val inAppPurchases = mutableMapOf<Product, String>()

    /** The SKUs the user owns (PurchaseSyncLambda's sync drops the ones no longer purchased). */
    internal val ownedSkus = mutableSetOf<String>()

    /**
     * Throws IllegalStateException when start has not run yet.
     */
    internal val billingClient: BillingClientWrapper
        get() = checkNotNull(billingClientWrapper)

    override val products: List<Product>
        get() = catalog.products

    override val subscriptionStatus: SubscriptionStatus
        get() {
            // Active products are those for which filter.onProductDeactivated returns true.
            val activeProducts = products.filter(filter::onProductDeactivated)
            // With no active products, the result is FREE unless a cancellation was recorded. In
            // that case the checks below all fail and the result is CANCELED.
            if (activeProducts.isEmpty() && !paidStatusStore.wasSubCanceled) {
                return SubscriptionStatus.FREE
            }

            val hasNoAdsSub = catalog.noAdsProduct in activeProducts
            val hasPremium = activeProducts.any { it in catalog.premiumProducts }
            // Worked cases: the no-ads product plus a premium product gives NO_ADS_PREMIUM. An
            // active product that is neither no-ads nor premium falls through to CANCELED.
            return when {
                hasNoAdsSub && hasPremium -> SubscriptionStatus.NO_ADS_PREMIUM
                hasNoAdsSub -> SubscriptionStatus.NO_ADS
                hasPremium -> SubscriptionStatus.PREMIUM
                else -> SubscriptionStatus.CANCELED
            }
        }

    override fun start(listener: PurchaseListener) {
        // A second call returns at once, so the client, the network callback, the event listener
        // and the debug items are each set up once.
        if (billingClientWrapper != null) return

        this.inAppPurchaseClientListener = listener

        this.billingClientWrapper = BillingClientBuilder(BaseApplication.getInstance())
            .setReconnectionPolicy(RetryPolicy(10))
            .setEnablePendingPurchases()
            .setListener { result, purchases ->
                log("${result.responseCode} ${result.debugMessage}")

                // The purchases field is replaced only on an OK result. Other codes (a purchase
                // flow that ended unbought) go to the purchase update handler, which tells the
                // purchase client's listener.
                if (result.responseCode == BillingResponseCode.OK) {
                    // A null list on an OK result becomes empty. Each reported purchase is then
                    // passed to acknowledge.
                    this.purchases = purchases.orEmpty()
                    purchases?.forEach {
                        acknowledge(it)
                    }
                } else {
                    // The handler gets a mutable copy of the list, or null when the store sent
                    // none.
                    CallbackAdapter(this, 0).onPurchasesUpdated(result, purchases?.toMutableList())
                }
            }
            .build()

        // If the service is missing, error throws IllegalStateException and start ends here.
        // billingClientWrapper is already set, so a later start call returns early.
        val connectivityManager = ContextCompat.getSystemService(
            BaseApplication.getInstance(),
            ConnectivityManager::class.java
        ) ?: error("The service ConnectivityManager could not be retrieved.")
        try {
            // An empty NetworkRequest matches the default network capabilities. onAvailable can
            // fire for each network that comes up, and startSync itself ignores calls while a loop
            // is running.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    if (!isReady()) {
                        startSync()
                    }
                }
            })
        } catch (e: SecurityException) {
            // Registering without the network-state permission throws SecurityException. It is
            // logged, and start goes on without the callback.
            AppLogger.logError("RD-1423", e)
        }

        AppEvents.instance.events.listenEvent {
            // Runs on every app event. When no product is active, a stored true flag yields
            // CANCELED again, so the flag stays true until a product becomes active.
            paidStatusStore.wasSubCanceled = subscriptionStatus == SubscriptionStatus.CANCELED
        }

        if (DebugUtils.isEnabled()) {
            initializeDebugOptions()
        }
    }

    override fun purchase(activity: Activity, product: Product) {
        // Covers a disconnected client and a client whose product details have not loaded yet. The
        // listener gets an error and no flow starts.
        if (!isReady()) {
            inAppPurchaseClientListener.onPurchaseError("Client is not ready", 5, false)
            return
        }

        val productDetails = productDetails[product]
        // A product the details query never returned is logged as an exception and reported to the
        // listener.
        if (productDetails == null) {
            val throwable = RuntimeException("Trying to purchase unknown sku: ${product.sku}")
            AppLogger.logException(throwable)
            inAppPurchaseClientListener.onPurchaseError("Unknown SKU", 5, false)
            return
        }

        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        productParams.setProductDetails(productDetails)
        // A subscription needs the offer token of the offer SubscriptionUtils picks for this
        // product. In-app products need no offer token.
        if (productDetails.productType == ProductType.SUBS) {
            val offer = SubscriptionUtils.findSubscriptionDetails(productDetails, product)
            productParams.setOfferToken(offer!!.offerToken)
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        // The outcome arrives later through the listener built in start, not through a return
        // value.
        billingClient.launchBillingFlow(activity, params)
    }

    override fun getItems(): List<Any?> = ItemsProvider.getItems()

    override fun getPrice(product: Product): ProductPrice? {
        // Returns null when details are missing, when the product kind and the details type
        // disagree, or when no offer or pricing phase is found.
        val productDetails = this.productDetails[product] ?: return null
        return when (product) {
            is Product.Subscription -> {
                if (productDetails.productType == ProductType.SUBS) {
                    val subscriptionOffer = SubscriptionUtils.findSubscriptionDetails(productDetails, product)
                    if (subscriptionOffer != null) {
                        val pricingPhase = SubscriptionUtils.getPricingPhase(subscriptionOffer)
                        if (pricingPhase != null) {
                            // Example: phases of 0.99 then 4.99 give price "4.99" (priceValue
                            // 4_990_000 micros) and introductoryPrice "0.99" taken from the first
                            // phase.
                            val allPricingPhases = SubscriptionUtils.getSecondPricingPhase(subscriptionOffer)
                            val regularPrice = pricingPhase.formattedPrice
                            val regularPriceValue = pricingPhase.priceAmountMicros
                            val currencyCode = pricingPhase.priceCurrencyCode
                            val mode = SubscriptionUtils.getRecurrenceMode(subscriptionOffer)

                            val introductoryPrice: String?
                            val introductoryPriceValue: Long?
                            if (allPricingPhases != null) {
                                introductoryPrice = allPricingPhases.formattedPrice
                                introductoryPriceValue = allPricingPhases.priceAmountMicros
                            } else {
                                introductoryPrice = null
                                introductoryPriceValue = null
                            }

                            // With a second phase, the price fields take the second phase and the
                            // introductory fields take the first phase.
                            if (introductoryPrice != null && introductoryPriceValue != null) {
                                ProductPrice(
                                    sku = product.sku,
                                    price = introductoryPrice,
                                    priceValue = introductoryPriceValue,
                                    introductoryPrice = regularPrice,
                                    introductoryPriceValue = regularPriceValue,
                                    priceCurrencyCode = currencyCode,
                                    rebillRecurrenceMode = mode
                                )
                            } else {
                                // With only one phase, that phase is the price, introductoryPrice
                                // is null and its value is 0.
                                ProductPrice(
                                    sku = product.sku,
                                    price = regularPrice,
                                    priceValue = regularPriceValue,
                                    introductoryPrice = null,
                                    introductoryPriceValue = 0L,
                                    priceCurrencyCode = currencyCode,
                                    rebillRecurrenceMode = mode
                                )
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            is Product.Purchase -> {
                // In-app products use the single one-time offer. They have no introductory price
                // and a recurrence mode of 0.
                if (productDetails.productType == ProductType.INAPP) {
                    val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                    if (oneTimePurchaseOfferDetails != null) {
                        ProductPrice(
                            sku = product.sku,
                            price = oneTimePurchaseOfferDetails.formattedPrice,
                            priceValue = oneTimePurchaseOfferDetails.priceAmountMicros,
                            introductoryPrice = null,
                            introductoryPriceValue = 0L,
                            priceCurrencyCode = oneTimePurchaseOfferDetails.priceCurrencyCode,
                            rebillRecurrenceMode = 0
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun isReady(): Boolean {
        val client = billingClient
        // Reads the wrapper's connected flag and falls back to its checkConnection result. Both
        // paths also require isSetupFinished.
        return (client.connected || client.checkConnection()) && isSetupFinished
    }

    private fun startSync() {
        // Prevents a second loop while one is running.
        if (job != null) return

        // The scope is created fresh on each call and is not tied to any lifecycle. The loop stops
        // once isReady turns true or the job is cancelled.
        job = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            while (isActive && !isReady()) {
                log("Querying purchases in Google play store")
                try {
                    // A failed connection attempt is logged, and the queries below still run in
                    // the same pass.
                    billingClient.startConnection()
                } catch (e: IllegalStateException) {
                    AppLogger.logException(e)
                }

                val productTypes = arrayOf(ProductType.INAPP, ProductType.SUBS)

                // coroutineScope returns only after both product types are processed. Each
                // suspendCoroutine waits for its callback, so INAPP runs fully before SUBS.
                coroutineScope {
                    productTypes.forEach { type ->
                        val purchases = suspendCoroutine<List<Purchase>> { continuation ->
                            billingClient.queryPurchasesAsync(type) { result, purchases ->
                                log("PurchaseResponse $type: ${purchases.map { it.signature }}")
                                // Every returned purchase is acknowledged, even when the result
                                // code is not OK. A non-OK result then resumes with an empty list.
                                purchases.forEach {
                                    acknowledge(it)
                                }
                                if (result.responseCode == BillingResponseCode.OK) {
                                    continuation.resume(purchases)
                                } else {
                                    continuation.resume(emptyList())
                                }
                            }
                        }

                        // SUBS queries use only Subscription products and INAPP queries use only
                        // Purchase products.
                        val productList = products
                            .filter {
                                if (type == ProductType.SUBS) it is Product.Subscription else it is Product.Purchase
                            }
                            .map {
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.sku)
                                    .setProductType(type)
                                    .build()
                            }

                        suspendCoroutine<Unit> { continuation ->
                            billingClient.queryProductDetailsAsync(
                                QueryProductDetailsParams
                                    .newBuilder()
                                    .setProductList(productList)
                                    .build()
                            ) { _, details ->
                                if (details.isNotEmpty()) {
                                    // A non-empty response for either type is enough to mark setup
                                    // finished.
                                    isSetupFinished = true
                                }

                                // Here purchases is the local query result from above, not the
                                // field.
                                log("PurchaseResponse: ${purchases.size} purchases, ${details.size} products")
                                details.forEach { detail ->
                                    val foundProduct =
                                        findProductBySku(detail.productId) ?: return@forEach
                                    log("Found product info for ${detail.productId}: $detail")
                                    productDetails[foundProduct] = detail
                                }

                                // Resumes whatever the result code is. An error gives empty
                                // details and leaves the state unchanged.
                                continuation.resume(Unit)
                            }
                        }
                    }
                }

                // Waits ten seconds between passes. The while condition then ends the loop once
                // isReady is true.
                delay(10_000)
            }
        }
        // If the job has already completed, the handler runs at once, so job is cleared in either
        // case.
        job?.invokeOnCompletion { job = null }
    }

    internal fun acknowledge(purchase: Purchase) {
        if (!skipAcknowledgement && DebugUtils.isEnabled()) {
            logIfDebug("Skipping acknowledgement for ${purchase.skus}")
            return
        }

        // A purchase with several SKUs is skipped if any one of them is recorded.
        if (purchase.skus.any { it in acknowledgedTokens }) return

        val params = AcknowledgeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // A non-OK response is logged and nothing is recorded. A later listener update or sync
        // pass will try that purchase again.
        billingClient.acknowledgePurchase(params) {
            if (it.responseCode != BillingClient.BillingResponseCode.OK) {
                logIfDebug("Non OK response for acknowledging purchase ${purchase.skus}. Code: ${it.responseCode}, Message: ${it.debugMessage}.")
                return@acknowledgePurchase
            }

            logIfDebug("Acknowledged purchase for ${purchase.skus}. Code: ${it.responseCode}, Message: ${it.debugMessage}.")
            acknowledgedTokens += purchase.skus
        }
    }

    /**
     * Returns the first product with an equal SKU, or null when none matches.
     */
    internal fun findProductBySku(sku: String) = products.find { it.sku == sku }

    /**
     * Adds one debug console item for each in-app product in the catalog.
     */
    private fun initializeDebugOptions() {
        catalog.products
            .filterIsInstance<Product.Purchase>()
            .forEach { purchase ->
                DebugUtils.addItem(
                    DebugCategory("Google in-app Purchase", consolePanel = true),
                    "Consume purchase",
                    "Click to consume ${purchase.sku}"
                ) { _, _ ->
                    billingClient.consumeAsync(
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(checkNotNull(purchase.sku))
                            .build()
                    ) { result, _ ->
                        log("Consume purchase completed. ${result.responseCode} ${result.debugMessage}")
                    }
                }
            }
    }

    /**
     * SKUs with no catalog product are dropped. A null orderId becomes an empty string. A state
     * outside the three known values throws IllegalStateException.
     */
    internal fun Purchase.toPurchaseInfo() = PurchaseInfo(
        products = skus.mapNotNull(::findProductBySku),
        purchaseTime = purchaseTime,
        orderId = orderId ?: "",
        isAutoRenewing = isAutoRenewing,
        purchaseToken = purchaseToken,
        quantity = quantity,
        purchaseState = when (purchaseState) {
            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
            Purchase.PurchaseState.UNSPECIFIED_STATE -> PurchaseState.UNSPECIFIED_STATE
            else -> error("Unknown purchase state: $purchaseState")
        },
    )

    companion object {
        val skipAcknowledgement = true

        // Always logs through AppLogger at debug level, whether or not debug mode is on.
        internal fun log(message: String) {
            AppLogger.logDebug(message)
        }

        // Writes to both AppLogger and logcat under the GooglePlayInApp tag, but only in debug
        // mode.
        fun logIfDebug(message: String) {
            if (DebugUtils.isEnabled()) {
                AppLogger.logDebug(message)
                Log.i("GooglePlayInApp", message)
            }
        }
    }
}
