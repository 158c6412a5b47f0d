package app.common.core.billing.googleplay.result

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

/** A purchase-history query's answer (lost name, written from GooglePlayInAppPurchaseBehavior): the result and its records. */
class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)
