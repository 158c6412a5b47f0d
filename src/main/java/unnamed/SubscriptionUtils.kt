/*
 * Reads a store product's subscription offer and its pricing phases; the phase helpers take an
 * offer like the one findSubscriptionDetails returns.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.zenrolio.foundation.applicationmanagement.market.Product

object SubscriptionUtils {
    /** The offer of a subscription product; the first one the store lists. */
    @JvmStatic
    fun findSubscriptionDetails(details: ProductDetails, product: Product): ProductDetails.SubscriptionOfferDetails? =
        details.subscriptionOfferDetails?.firstOrNull { details.productId == product.sku }

    /**
     * The offer's first pricing phase, or null when it lists none.
     */
    @JvmStatic
    fun getPricingPhase(offer: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? =
        offer.pricingPhases.pricingPhaseList.firstOrNull()

    /**
     * The second pricing phase, null when the offer lists fewer than two.
     */
    @JvmStatic
    fun getSecondPricingPhase(offer: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? =
        offer.pricingPhases.pricingPhaseList.getOrNull(1)

    /**
     * The first phase's recurrence mode, or 0 when the offer has no phases.
     */
    @JvmStatic
    fun getRecurrenceMode(offer: ProductDetails.SubscriptionOfferDetails): Int =
        getPricingPhase(offer)?.recurrenceMode ?: 0
}
