package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/** A product-details query's answer (lost name, written from SetupPurchaseJob). */
class ProductDetailsResponse(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
