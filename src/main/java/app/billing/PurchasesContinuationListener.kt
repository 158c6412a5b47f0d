package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes a purchases query's coroutine with the store's answer (lost name, written from SetupPurchaseJob). */
class PurchasesContinuationListener(
    private val continuation: CancellableContinuation<PurchasesResponse>,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        continuation.resume(PurchasesResponse(result, purchases))
    }
}
