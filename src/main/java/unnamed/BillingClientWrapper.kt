/*
 * Wraps one store client and keeps a connected flag that checkConnection and the listener-less
 * startConnection update. After a disconnect, that startConnection reconnects itself within the
 * policy's limit. The query, purchase, acknowledge and consume methods pass straight through to
 * the client, turning its callbacks into Kotlin lambdas.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.AcknowledgeParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The store client with its connection state; a lost connection is tried again up to the policy's
 * number of times.
 */
class BillingClientWrapper(private val client: BillingClient, private val retryPolicy: RetryPolicy) {
    var connected = false
        private set
    private var attempts = 0

    /**
     * Reads the client's readiness afresh, so a disconnect that no listener reported also clears
     * the flag.
     */
    fun checkConnection(): Boolean {
        connected = client.isReady
        return connected
    }

    fun startConnection() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Only an OK setup resets the retry count, so repeated failed setups keep using up
                // the policy's attempts.
                connected = result.responseCode == BillingClient.BillingResponseCode.OK
                if (connected) attempts = 0
            }

            override fun onBillingServiceDisconnected() {
                connected = false
                // The count goes up after the comparison: with maxAttempts 2, the first and second
                // disconnects each reconnect, and the third stops until a successful setup resets
                // attempts to 0.
                if (attempts++ < retryPolicy.maxAttempts) startConnection()
            }
        })
    }

    /** Connects with the caller's own listener (PurchaseSyncLambda waits on it). */
    fun startConnection(listener: BillingClientStateListener) = client.startConnection(listener)

    /**
     * The result arrives on the client's callback, not as a return value; callers act on it inside
     * the listener.
     */
    fun queryPurchasesAsync(type: String, listener: (BillingResult, List<Purchase>) -> Unit) =
        client.queryPurchasesAsync(type) { result, purchases -> listener(result, purchases) }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: (BillingResult, List<ProductDetails>) -> Unit) =
        client.queryProductDetailsAsync(params) { result, details -> listener(result, details) }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        client.launchBillingFlow(activity, params)

    fun acknowledgePurchase(params: AcknowledgeParams, listener: (BillingResult) -> Unit) =
        client.acknowledgePurchase(params) { listener(it) }

    fun consumeAsync(params: ConsumeParams, listener: (BillingResult, String) -> Unit) =
        client.consumeAsync(params) { result, token -> listener(result, token) }
}
