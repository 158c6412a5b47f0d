package unnamed

/**
 * Price of a product as the store gives it; amounts are in micros.
 */
data class ProductPrice(
    val sku: String,
    val price: String,
    val priceValue: Long,
    val introductoryPrice: String?,
    val introductoryPriceValue: Long?,
    val priceCurrencyCode: String,
    val rebillRecurrenceMode: Int,
    /** The free trial's days, where the store names one (CallbackAdapter reads it; nothing sets it yet). */
    val trialPeriod: Int? = null,
    /** The store offer's id, where one is known (OfferingMerger reads it; nothing sets it yet). */
    val offeringId: String? = null,
) {
    val productId: String get() = sku
    val currency: String get() = priceCurrencyCode
    val trial: Int? get() = trialPeriod
}
