/*
 * Brings the billing connection up and copies product and ownership state into the shared
 * GooglePlayBillingClient, suspending at each asynchronous billing call. run connects first, then
 * fetches product details for one-time products and then for subscriptions, rebuilds the client's
 * productDetailsByProduct map and marks the client connected. It then queries owned one-time
 * purchases and owned subscriptions, acknowledging and reporting renewals for the subscriptions,
 * and optionally adds purchase history. A failed detail or purchase query reports FailedToQuery to
 * the listener and returns early. A failed connection or a null history result also ends the run,
 * so onProductsUpdated is reached only when every step succeeds.
 */
package app.inapppurchase.googleplay

import unnamed.AnalyticsEvent
import unnamed.EventParam as KeyValuePair
import app.billing.ProductDetailsContinuationListener
import app.billing.ProductDetailsResponse
import app.billing.PurchasesContinuationListener
import app.billing.PurchasesResponse
import billing.PurchaseError
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.inapppurchase.googleplay.GooglePlayBillingClient as GooglePlayInAppPurchaseClient
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds only the client; every result is written into it or passed to its listener rather than
 * returned.
 */
public class SetupPurchaseJob(private val client: GooglePlayInAppPurchaseClient) {

    /**
     * Each suspendCancellableCoroutine resumes when its listener gets the billing response, so the
     * steps run strictly one after another, and cancelling the caller cancels whichever wait is
     * pending.
     */
    public suspend fun run() {
        // ConnectionCallback resumes with true or false; false ends the run before any query and
        // leaves connected as it was.
        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            client.getBillingClient().startConnection(ConnectionCallback(client, continuation))
        }
        if (!result) {
            return
        }
        // The subject is a fixed class, so this always resolves to "inapp", the Play Billing type
        // for one-time products, and the error branch is not reached.
        val productType = when (Product.Purchase::class) {
            Product.Purchase::class -> {
                "inapp"
            }

            Product.Subscription::class -> {
                "subs"
            }

            else -> {
                error("Unknown type!")
            }
        }

        // Keeps only Product.Purchase entries; for example, two purchases and one subscription in
        // productList give two ids here.
        val list = client.productList.mapNotNull { it as? Product.Purchase }

        val productList = list.map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.id)
                .setProductType(productType)
                .build()
        }
        // An empty product list skips the call and counts as success, giving an empty list rather
        // than null.
        val productDetailsResult = if (productList.isEmpty()) {
            emptyList()
        } else {
            val productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            val response = suspendCancellableCoroutine<ProductDetailsResponse> { continuation ->
                client.getBillingClient().queryProductDetailsAsync(
                    productDetailsParams,
                    ProductDetailsContinuationListener(continuation)
                )
            }
            val billingResult = response.billingResult
            // A null details list is treated as empty.
            val details = response.productDetailsList.orEmpty()
            // A non-OK code maps to null, and the check below turns that null into an early return
            // after the listener has been told.
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> details
                else -> {
                    client.inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
                    GooglePlayInAppPurchaseClient.logError("Failed to query product details, resultCode: " + billingResult.responseCode)
                    null
                }
            }
        }
        if (productDetailsResult == null) {
            return
        }
        // Same mapping with a fixed subject, this time resolving to "subs".
        val productType2 = when (Product.Subscription::class) {
            Product.Purchase::class -> {
                "inapp"
            }

            Product.Subscription::class -> {
                "subs"
            }

            else -> {
                error("Unknown type!")
            }
        }

        // Mirrors the in-app query for subscriptions; both detail queries must succeed before any
        // client state changes.
        val list2 = client.productList.mapNotNull { it as? Product.Subscription }

        val productList2 = list2.map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.id)
                .setProductType(productType2)
                .build()
        }
        val productDetailsResult2 = if (productList2.isEmpty()) {
            emptyList()
        } else {
            val productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList2)
                .build()
            val response = suspendCancellableCoroutine<ProductDetailsResponse> { continuation ->
                client.getBillingClient().queryProductDetailsAsync(
                    productDetailsParams,
                    ProductDetailsContinuationListener(continuation)
                )
            }
            val billingResult = response.billingResult
            val details = response.productDetailsList.orEmpty()
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> details
                else -> {
                    client.inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
                    GooglePlayInAppPurchaseClient.logError("Failed to query product details, resultCode: " + billingResult.responseCode)
                    null
                }
            }
        }
        if (productDetailsResult2 == null) {
            return
        }

        // union returns a Set, so details that are equal in both lists appear once.
        val mergedList = productDetailsResult.union(productDetailsResult2)

        // The map is cleared only after both queries succeed, so a failed run leaves the previous
        // map intact; details whose productId matches no known product are dropped.
        client.productDetailsByProduct.clear()
        mergedList.forEach {
            val product = client.findProductBySku(it.productId)
            if (product != null) {
                client.productDetailsByProduct[product] = it
            }
        }
        // Set after the details are stored and before the purchase queries, so it stays true even
        // if a later purchase query fails and the run returns.
        client.connected = true

        // Resolves to "inapp".
        val productType3 = when (Product.Purchase::class) {
            Product.Purchase::class -> {
                "inapp"
            }

            Product.Subscription::class -> {
                "subs"
            }

            else -> {
                error("Unknown type!")
            }
        }

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType3)
            .build()
        val purchasesResult = suspendCancellableCoroutine<PurchasesResponse> { continuation ->
            client.getBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                PurchasesContinuationListener(continuation)
            )
        }

        val billingResult = purchasesResult.billingResult
        val purchaseList = purchasesResult.purchasesList

        // On OK the result is the distinct product ids across all purchases; for example,
        // purchases with skus [a, b] and [b] give [a, b].
        val result2 = when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Acknowledging and renewal reporting only apply to subscriptions
                if (Product.Purchase::class == Product.Subscription::class) {
                    purchaseList.forEach { purchase ->
                        if (!purchase.isAcknowledged) {
                            client.acknowledgePurchase(purchase)
                        }
                        purchase.skus.forEach { sku ->
                            val product = client.findProductBySku(sku)
                            if (product is Product.Subscription) {
                                val purchaseTime =
                                    purchase.purchaseTime
                                client.marketService.reportRenewal(product, purchaseTime)
                            }
                        }
                    }
                }
                purchaseList.flatMap { list ->
                    list.skus
                }.distinct()
            }

            else -> {
                client.inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
                GooglePlayInAppPurchaseClient.logError("Failed to query purchases, resultCode: " + billingResult.responseCode)
                return
            }
        }
        // Resolves to "subs".
        val productType4 = when (Product.Subscription::class) {
            Product.Purchase::class -> {
                "inapp"
            }

            Product.Subscription::class -> {
                "subs"
            }

            else -> {
                error("Unknown type!")
            }
        }

        val billingClient = client.getBillingClient()
        val queryPurchasesParams2 = QueryPurchasesParams.newBuilder()
            .setProductType(productType4)
            .build()
        val purchasesResult2 = suspendCancellableCoroutine<PurchasesResponse> { continuation ->
            billingClient.queryPurchasesAsync(
                queryPurchasesParams2,
                PurchasesContinuationListener(continuation)
            )
        }

        val billingResult2 = purchasesResult2.billingResult
        val purchaseList2 = purchasesResult2.purchasesList

        val result3 = when (billingResult2.responseCode) {
            BillingResponseCode.OK -> {
                // Acknowledging and renewal reporting only apply to subscriptions
                if (Product.Subscription::class == Product.Subscription::class) {
                    purchaseList2.forEach { purchase ->
                        if (!purchase.isAcknowledged) {
                            // Only unacknowledged subscription purchases are acknowledged; already
                            // acknowledged ones are skipped.
                            client.acknowledgePurchase(purchase)
                        }
                        purchase.skus.forEach { sku ->
                            val product = client.findProductBySku(sku)
                            // Renewal is reported for each sku that maps to a known subscription,
                            // using the purchase's purchaseTime, on every run, whether or not the
                            // purchase was just acknowledged.
                            if (product is Product.Subscription) {
                                val purchaseTime =
                                    purchase.purchaseTime
                                client.marketService.reportRenewal(product, purchaseTime)
                            }
                        }
                    }
                }
                purchaseList2.flatMap { list ->
                    list.skus
                }.distinct()
            }

            else -> {
                client.inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
                GooglePlayInAppPurchaseClient.logError("Failed to query purchases, resultCode: " + billingResult2.responseCode)
                return
            }
        }

        // With subscriptions disabled, history counts as empty; otherwise a null history result
        // ends the run without calling the listener below.
        val historyList = if (!client.subscriptionsEnabled) {
            emptySet()
        } else {
            GooglePlayInAppPurchaseClient.queryPurchaseHistory(client)
                ?: return
        }
        // Combines owned one-time ids, owned subscription ids and history ids into one Set of
        // product ids.
        val union =
            result2
                .union(result3)
                .union(historyList)

        // A registered subscription whose id appears in none of the sources is treated as
        // cancelled: an analytics event is logged and logger.log is called with the id appended to
        // each of three prefixes. Nothing here unregisters it, so this repeats on each run while
        // storage still reports it as registered.
        client.productList.forEach {
            if (it is Product.Subscription && client.storage.isRegistered(it)) {
                if (!union.contains(it.id)) {
                    client.marketService.apply {
                        unnamed.Analytics.logEvent(AnalyticsEvent("SubscriptionCancel", listOf(KeyValuePair("product", it.id))))
                        logger.log("subscribed" + it.id)
                        logger.log("trial_complete" + it.id)
                        logger.log("renew_reported" + it.id)
                    }
                }
            }
        }
        // The first argument lists only products that got details in this run, and the second
        // lists owned ids, which may include ids with no details.
        client.inAppPurchaseClientListener.onProductsUpdated(
            client.productDetailsByProduct.keys.toList(),
            union.toList()
        )
    }
}
