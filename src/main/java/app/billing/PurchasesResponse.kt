package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** A purchases query's answer (lost name, written from SetupPurchaseJob). */
class PurchasesResponse(val billingResult: BillingResult, val purchasesList: List<Purchase>)
