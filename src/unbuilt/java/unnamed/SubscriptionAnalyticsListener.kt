/*
 * Reacts to subscription-screen events by updating the screen's view model and sending analytics.
 * A completed purchase is matched against the model's offerings, classified as follow-up or base,
 * logged, then posted on the purchase bus and dispatched to the model. Product requests reuse the
 * purchase manager's cached products when any exist. Loaded products are stored and, unless time
 * tracking is skipped, their load time and matching range are logged. Every log goes to the custom
 * logger, else the default one, which is created and cached on first need.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionController
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.findPromotion
import com.zenrolio.foundation.applicationmanagement.market.Product

class SubscriptionAnalyticsListener(
    private val subscriptionController: SubscriptionController,
    private val skipTimeTracking: Boolean,
    private val openTimeMillis: Long,
) : SubscriptionListener {
    override fun onPurchaseCompleted(product: Product) {
        val model = subscriptionController.viewModel
        val subscriptionConfig = model.config
        val baseProduct = model.offerings.firstOrNull { it.product == product }
        // An unknown product gets a debug line and a warning and skips all analytics, yet it still
        // reaches the bus post and dispatch at the end.
        if (baseProduct == null) {
            val message = "Purchased unknown product: ${product.id}"
            (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
                .logd(message)
            (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
                .logw(IllegalStateException("Purchased unknown product"))
        } else {
            val type = subscriptionConfig.type
            val offer =
                if (type is SubscriptionType.Standard) type.followupOffer else null
            val placementId = subscriptionConfig.placement
            // Only a Standard type has a follow-up offer. For any other type isFollowUp is false
            // and the purchase counts as base.
            val isFollowUp = product == offer?.product
            // Promotions are looked up only for base purchases. A follow-up purchase reports a
            // null promotion.
            val promotion = if (!isFollowUp) {
                findPromotion(type, (model.state.value as SubscriptionUiState).promotions)
            } else {
                null
            }

            val placementVariation = if (isFollowUp) "follow_up" else "base_subscription"
            (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
                .logEvent(
                    AppUtils.createEvent(
                        "SubscriptionComplete",
                        SubscriptionCompleteParams(
                            ProductFormatter.analyticsName(product),
                            placementId,
                            subscriptionConfig.placementStyle,
                            promotion,
                            type,
                            (model.state.value as SubscriptionUiState).isSpecialOffer,
                            placementVariation,
                            subscriptionConfig.analyticsTag,
                        )
                    )
                )

            // This event depends only on the configured offer, so it is also sent when the base
            // product is bought while a follow-up offer is configured.
            when (offer) {
                is FollowupOffer.Discount -> {
                    (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
                        .logEvent(
                            AnalyticsEvent(
                                "FollowUpOfferComplete",
                                arrayOf(
                                    EventParams.create(ResultEntry.Companion, "placement", placementId, null),
                                    ResultEntry("feature", "discount")
                                )
                            )
                        )
                }

                is FollowupOffer.ExtendedTrial -> {
                    (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
                        .logEvent(
                            AnalyticsEvent(
                                "FollowUpOfferComplete",
                                arrayOf(
                                    EventParams.create(ResultEntry.Companion, "placement", placementId, null),
                                    ResultEntry("feature", "trial")
                                )
                            )
                        )
                }

                null -> {}
            }
        }

        // Runs for both known and unknown products, after any analytics.
        PurchaseEvents.bus.post(Purchase2(product))
        model.dispatch(PurchaseCompletedAction)
    }

    override fun onPurchaseCancelled(product: Product) {
    }

    override fun onPurchaseStarted(product: Product) {
    }

    override fun onProductsRequested(placementId: String, selectedProductId: Int, isDiscountOffer: Boolean) {
        // When any cached products exist they are used, and the request's placement, selected
        // product and discount flag go unused.
        val cachedPlans = PurchaseManager.Companion.getInstance().productStore.cachedProducts()
        if (cachedPlans.isEmpty()) {
            subscriptionController.viewModel.requestProducts(placementId, selectedProductId, isDiscountOffer)
            return
        }

        (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
            .logEvent(
                AnalyticsEvent("SubscriptionOpenWithCache")
            )
        subscriptionController.viewModel.setProducts(cachedPlans)
    }

    override fun onProductsLoaded(products: List<Product>) {
        val subscriptionController = subscriptionController
        subscriptionController.viewModel.setProducts(products)

        // Skipping time tracking still stores the products; only the timing event is left out.
        if (skipTimeTracking) {
            return
        }

        val placementId = subscriptionController.config.placement
        // Elapsed milliseconds since opening: opened at 1000 and loaded at 3500 gives 2500. That
        // value is labeled by the first range with fromMillis ≤ 2500 < toMillis, or by an empty
        // label if no range matches.
        val time = currentTimeMs() - openTimeMillis

        (LoggerProvider.customLogger ?: LoggerProvider.defaultLogger ?: DefaultLogger().also { LoggerProvider.defaultLogger = it })
            .logEvent(
                AnalyticsEvent(
                    "SubscriptionPlanUpdateEmpty",
                    arrayOf(
                        EventParams.create(ResultEntry.Companion, "placement", placementId, null),
                        ResultEntry.elapsedTime(time),
                        ResultEntry(
                            "timeRange",
                            LoadTimeRanges.all.firstOrNull { range ->
                                time >= range.fromMillis && time < range.toMillis
                            }?.label ?: ""
                        )
                    )
                )
            )
    }
}
