package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes a product-details query's coroutine with the store's answer (lost name, written from SetupPurchaseJob). */
class ProductDetailsContinuationListener(
    private val continuation: CancellableContinuation<ProductDetailsResponse>,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>?) {
        continuation.resume(ProductDetailsResponse(result, details))
    }
}
