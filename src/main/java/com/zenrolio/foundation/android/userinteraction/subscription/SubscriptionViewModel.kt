package com.zenrolio.foundation.android.userinteraction.subscription

import androidx.lifecycle.ViewModel
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Written from its caller (OfferingMerger; no first-commit file declares it): the paywall's view
 * model, here only the offering type it names.
 */
class SubscriptionViewModel : ViewModel() {
    /** A product with its store offer: the offer's id, price, currency and free trial days. */
    data class ProductOffering(
        val product: Product,
        val offeringId: String?,
        val price: String,
        val currency: String,
        val trial: Int?,
    )
}
