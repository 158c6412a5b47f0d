/*
 * Turns the billing library's callback-style purchase-history query into a coroutine: the query
 * calls this listener, which resumes the suspended caller with the billing result and the records.
 */
package app.common.core.billing.googleplay.result

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a purchase-history query's coroutine with the store's answer (lost name, written from
 * GooglePlayInAppPurchaseBehavior).
 */
class PurchaseHistoryResumingListener(
    private val continuation: CancellableContinuation<PurchaseHistoryResult>,
) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(result: BillingResult, records: List<PurchaseHistoryRecord>?) {
        // A null record list is passed on unchanged, so readers of purchaseHistoryRecordList must
        // handle null.
        continuation.resume(PurchaseHistoryResult(result, records))
    }
}
