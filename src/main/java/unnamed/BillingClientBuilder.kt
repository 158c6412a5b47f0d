/*
 * Gathers a reconnection policy, a pending-purchases flag and a purchase listener through chained
 * setters, then build creates the store client and wraps it with that policy in a
 * BillingClientWrapper.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Builds the store client with its purchase listener and reconnection policy.
 */
class BillingClientBuilder(private val context: Context) {
    private var retryPolicy = RetryPolicy(0)
    private var pendingPurchases = false
    private var listener: (BillingResult, List<Purchase>?) -> Unit = { _, _ -> }

    fun setReconnectionPolicy(policy: RetryPolicy) = apply { retryPolicy = policy }

    fun setEnablePendingPurchases() = apply { pendingPurchases = true }

    fun setListener(listener: (BillingResult, List<Purchase>?) -> Unit) = apply { this.listener = listener }

    fun build(): BillingClientWrapper {
        // The client's listener reads the listener field on each purchase update, so a setListener
        // call made after build still changes what this client calls.
        val builder = BillingClient.newBuilder(context).setListener { result, purchases -> listener(result, purchases) }
        if (pendingPurchases) builder.enablePendingPurchases()
        return BillingClientWrapper(builder.build(), retryPolicy)
    }
}
