/*
 * Brings the billing state in line with the store by connecting the billing client, caching
 * product details for the catalog, then querying purchases of both product types. Each step
 * suspends on a billing callback, and any failed connection or query ends the sync early, leaving
 * what was already updated in place. Purchases are acknowledged and recorded, and per-sku
 * preference keys drive trial-completion, renewal and cancellation analytics. The sync ends by
 * rebuilding the purchase client's purchasable list and sending revoke or restore callbacks to its
 * listeners.
 */
package unnamed

import app.billing.ProductDetailsContinuationListener
import app.billing.ProductDetailsResponse
import app.billing.PurchasesContinuationListener
import app.billing.PurchasesResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionPeriods
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun PurchaseManager2.syncPurchases() {
    // Resolved by the setup callback, the disconnect callback or a SecurityException from
    // startConnection; the isActive checks keep a later callback from resuming a continuation that
    // is already resumed or cancelled.
    val connected = suspendCancellableCoroutine<Boolean> { cont ->
        try {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        } catch (e: SecurityException) {
            if (cont.isActive) {
                cont.resume(false)
            }
            AppLogger.logException(e)
        }
    }
    // A refused connection returns silently, without the onFailure report that the query helpers
    // below send.
    if (!connected) {
        return
    }

    val productTypeInApp = "inapp"
    val productTypeSubs = "subs"

    // Fetch in-app product details
    val inAppProducts = catalog.products.filterIsInstance<Product.Purchase>()
    // A null here means the failure was already reported; productDetails is cleared only after
    // both lists arrive, so an early return leaves the old cache intact.
    val productData = queryDetails(inAppProducts, productTypeInApp) ?: return

    // Fetch subscription product details
    val subscriptionProducts = catalog.products.filterIsInstance<Product.Subscription>()
    val subscriptionData = queryDetails(subscriptionProducts, productTypeSubs) ?: return

    // Cache product details
    productDetails.clear()
    // The set drops duplicate details, and details whose productId matches no catalog product are
    // not cached.
    for (details in (productData + subscriptionData).toSet()) {
        val product = findProductBySku(details.productId)
        if (product != null) {
            productDetails[product] = details
        }
    }
    // Set before purchases are queried, so a later purchase-query failure still leaves setup
    // marked finished with the new details cached.
    isSetupFinished = true

    // Fetch purchases
    val purchaseTypeInApp = "inapp"
    val purchaseTypeSubs = "subs"
    // In-app purchase tokens are keyed by product, so a later purchase of the same sku overwrites
    // an earlier token.
    val p1 = queryPurchases(purchaseTypeInApp) ?: return
    for (purchase in p1) {
        if (!purchase.isAcknowledged) {
            acknowledge(purchase)
        }
        for (sku in purchase.products) {
            val product = findProductBySku(sku)
            if (product is Product.Purchase) {
                inAppPurchases[product] = purchase.purchaseToken
            }
        }
    }

    val p2 = queryPurchases(purchaseTypeSubs) ?: return
    for (purchase in p2) {
        if (!purchase.isAcknowledged) {
            acknowledge(purchase)
        }
        for (sku in purchase.products) {
            val product = findProductBySku(sku)
            if (product is Product.Subscription) {
                // Report trial completion and renewals of known subscriptions
                val tracker = paidStatusStore
                val purchaseTime = purchase.purchaseTime
                val analytics = Analytics
                val productSku = product.sku
                val preferences = tracker.settings
                // Only subscriptions with a "subscribed" key are tracked; skus without it get no
                // trial or renewal events.
                if (preferences.contains("subscribed$productSku")) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The trial counts as complete once time since purchase exceeds trial_period
                    // (default 7) times 86400000 ms, which is 604800000 ms by default; the flag
                    // makes the event fire once.
                    if (!preferences.getBoolean("trial_complete$productSku", false) &&
                        currentTimeMillis - purchaseTime > preferences.getInt("trial_period$productSku", 7) * 86400000L
                    ) {
                        analytics.logEvent(AnalyticsEvent("TrialComplete", listOf(EventParam.of("product", productSku))))
                        preferences.putBoolean("trial_complete$productSku", true)
                    }
                    val period = SubscriptionPeriods.periodMillis(product)
                    if (period > 0L) {
                        // Integer division counts whole periods past the trial: with the default
                        // trial and 2.5 periods elapsed after it, renewals is 2 and the event is
                        // SubscriptionRenew2.
                        val renewals =
                            (currentTimeMillis - purchaseTime - preferences.getInt("trial_period$productSku", 7) * 86400000L) / period
                        // Comparing with the stored count logs each count once, even across
                        // repeated syncs.
                        if (renewals > 0L && renewals != preferences.getLong("renew_reported$productSku", 0L)) {
                            analytics.logEvent(AnalyticsEvent("SubscriptionRenew$renewals", listOf(EventParam.of("product", productSku))))
                            preferences.setLong("renew_reported$productSku", renewals)
                        }
                    }
                }
            }
        }
    }

    // Replaced on every successful sync, in-app purchases first, then subscriptions.
    purchaseRecords = p1.map { it.toPurchaseInfo() } + p2.map { it.toPurchaseInfo() }

    val purchasedSkus = p1.flatMap { it.products } + p2.flatMap { it.products }

    // Drop products that are no longer purchased
    for (product in catalog.products) {
        // A product is dropped only when the filter reports it deactivated and no returned
        // purchase lists its sku; the analytics and preference cleanup apply to subscriptions
        // only, while ownedSkus loses the sku for any type.
        if (filter.onProductDeactivated(product) && !purchasedSkus.contains(product.sku)) {
            if (product is Product.Subscription) {
                val pricing = getPrice(product)
                val tracker = paidStatusStore
                val currencyCode = pricing?.priceCurrencyCode
                val priceMicros = pricing?.priceValue
                val preferences = tracker.settings
                val productSku = product.sku
                // Prices are compared only when the currency matches the saved one and a saved
                // price exists: saved 4990000 and current 5990000 in the same currency give
                // price_increased; missing pricing, another currency or no saved price give other.
                val cancelType = if (currencyCode != null && priceMicros != null) {
                    val savedCurrency = preferences.getString("currency_code$productSku", null)
                    val savedPrice = preferences.getLong("price_micros$productSku", 0L)
                    if (currencyCode == savedCurrency && savedPrice != 0L) {
                        when {
                            priceMicros > savedPrice -> "price_increased"
                            priceMicros < savedPrice -> "price_decreased"
                            else -> "other"
                        }
                    } else {
                        "other"
                    }
                } else {
                    "other"
                }
                Analytics.logEvent(
                    AnalyticsEvent(
                        "SubscriptionCancel",
                        listOf(EventParam.of("product", productSku),
                        EventParam.of("type", cancelType))
                    )
                )
                // Removing every per-sku key resets tracking, so the checks above skip this sku
                // until "subscribed" is written again.
                preferences.remove("subscribed$productSku")
                preferences.remove("trial_complete$productSku")
                preferences.remove("renew_reported$productSku")
                preferences.remove("currency_code$productSku")
                preferences.remove("price_micros$productSku")
                preferences.remove("trial_period$productSku")
                paidStatusStore.wasSubCanceled = true
            }
            ownedSkus.remove(product.sku)
        }
    }

    // Bring the purchase client in line with the loaded details and purchases
    val listener = inAppPurchaseClientListener
    val loadedProducts = productDetails.keys.toList()
    val ownedSkuList = purchasedSkus.toList()
    // The listener must be a ConnectionCallback; any other type throws ClassCastException here.
    val client = (listener as ConnectionCallback).manager
    client.loading = false
    val listeners = client.listeners
    val store = client.productFilter
    val purchasableProducts = client.purchasableProducts
    // The purchasable list is rebuilt from scratch on every sync.
    purchasableProducts.clear()
    for (product in client.billing.products) {
        // An available product that no purchase lists is treated as refunded: its filter entry is
        // updated, listeners get onPurchaseRevoked, and it becomes purchasable again.
        if (client.isProductAvailable(product) && !ownedSkuList.contains(product.sku)) {
            if ("android.test.purchased" == product.sku) {
                continue
            }
            store.onProductRefunded(product)
            for (item in listeners) {
                item.onPurchaseRevoked(product)
            }
            client.onPurchaseStateChanged()
            purchasableProducts.add(product)
            continue
        }
        // An owned product is restored only when onProductDeactivated returns false; either way it
        // is not added to the purchasable list.
        if (ownedSkuList.contains(product.sku)) {
            if (!store.onProductDeactivated(product)) {
                store.onProductPurchased(product)
                for (item in listeners) {
                    item.onPurchaseRestored(product)
                }
                client.onPurchaseStateChanged()
            }
            continue
        }
        // A product with cached details that is neither available nor owned is still offered;
        // anything else is only logged.
        if (loadedProducts.contains(product)) {
            purchasableProducts.add(product)
            continue
        }
        AppLogger.logDebug("Found unknown sku: ${product.sku} ")
    }
    // Listeners are notified once after the whole loop, after any per-product
    // onPurchaseStateChanged calls.
    client.notifyListeners(listeners)
}

/**
 * An empty product list returns an empty list without a query, so a catalog lacking one product
 * type does not stop the sync.
 */
private suspend fun PurchaseManager2.queryDetails(products: List<Product>, type: String): List<ProductDetails>? {
    if (products.isEmpty()) return emptyList()

    val productList = products.map { product ->
        val builder = QueryProductDetailsParams.Product.newBuilder()
        builder.setProductId(product.sku)
        builder.setProductType(type)
        builder.build()
    }
    val paramsBuilder = QueryProductDetailsParams.newBuilder()
    paramsBuilder.setProductList(productList)
    val params = paramsBuilder.build()
    val client = billingClient
    // Suspends until the continuation listener receives the details response.
    val result = suspendCancellableCoroutine<ProductDetailsResponse> { cont ->
        client.queryProductDetailsAsync(params, ProductDetailsContinuationListener(cont)::onProductDetailsResponse)
    }
    // An OK response with no details list yields an empty list; any other code reports onFailure
    // and returns null, which makes syncPurchases return early.
    return result.billingResult
        .takeIf { it.responseCode == BillingClient.BillingResponseCode.OK }
        ?.let { result.productDetailsList ?: emptyList() }
        ?: run {
            inAppPurchaseClientListener.onFailure("Failed to query product details", 2, false)
            PurchaseManager2.log("Failed to query product details, resultCode: ${result.billingResult.responseCode}")
            null
        }
}

/**
 * Suspends on queryPurchasesAsync for one product type, in the same way as queryDetails.
 */
private suspend fun PurchaseManager2.queryPurchases(type: String): List<Purchase>? {
    val client = billingClient
    val result = suspendCancellableCoroutine<PurchasesResponse> { cont ->
        client.queryPurchasesAsync(type, PurchasesContinuationListener(cont)::onQueryPurchasesResponse)
    }

    // A non-OK response reports onFailure and returns null, so syncPurchases stops before later
    // purchase handling.
    return result.billingResult
        .takeIf { it.responseCode == BillingClient.BillingResponseCode.OK }
        ?.let { result.purchasesList }
        ?: run {
            inAppPurchaseClientListener.onFailure("Failed to query purchase details", 2, false)
            PurchaseManager2.log("Failed to query purchases, resultCode: ${result.billingResult.responseCode}")
            null
        }
}
