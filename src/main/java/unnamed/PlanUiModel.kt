/*
 * Holds a subscription plan's display text and flags as one immutable value. The nullable strings
 * mark price parts that may be absent.
 */
package unnamed

internal data class PlanUiModel(
    val loading: Boolean,
    val period: String,
    val price: String,
    val originalPrice: String?,
    val paymentInterval: String?,
    val installmentPrice: String?,
    val installmentPaymentInterval: String?,
    val oneTimePayment: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
    val showInstallmentPrice: Boolean,
    val oneTimeSubscriptionDiscount: Boolean,
)
