package app.inapppurchase.googleplay

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes SetupPurchaseJob's connection wait: true when the billing setup finished OK, false when
 * it failed or the service disconnected first (lost name, written from SetupPurchaseJob).
 */
internal class ConnectionCallback(
    private val client: GooglePlayBillingClient,
    private val continuation: CancellableContinuation<Boolean>,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (continuation.isActive) {
            continuation.resume(result.responseCode == BillingResponseCode.OK)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
