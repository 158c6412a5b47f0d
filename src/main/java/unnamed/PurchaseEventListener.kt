/*
 * Turns purchase callbacks into analytics events and activity actions. A completed purchase is
 * logged, broadcast on the purchase bus and closes the activity. Errors are logged and in some
 * cases shown in a dialog, and loaded prices fill the price text. Each event goes to
 * Analytics.logger, else the cached default logger; when neither exists, a DefaultAnalyticsLogger
 * is created and cached.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseListener
import com.zenrolio.foundation.applicationmanagement.market.Product
import zenvetec.mobile.magnifier.R

class PurchaseEventListener(val activity: PurchaseActivity) : PurchaseListener {

    override fun onProductPurchased(product: Product) {
        val event = AnalyticsEvent(
            "PurchaseComplete",
            listOf(EventParam("product", product.id),
            EventParam("placement", activity.config.placement))
        )
        val logger = Analytics.logger ?: Analytics.defaultLogger
            ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
        logger.logEvent(event)
        PurchaseEvents.bus.post(PurchasedEvent(activity.config.placement))
        // Marks completion before finish so the flag is already set while the activity shuts down.
        activity.purchaseCompleted = true
        activity.finish()
    }

    override fun onProductRestored(product: Product) {
        // Do nothing.
    }

    override fun onProductPending(product: Product) {
        // Do nothing.
    }

    override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) {
        // errorCode is an ordinal shifted by one, zero is never a valid value
        if (errorCode == 0) {
            throw NullPointerException()
        }
        // Ordinals 0 and 1 show the no-internet dialog, 3 and 4 only log a failure, and any other
        // ordinal does nothing.
        when (ordinalOf(errorCode)) {
            0, 1 -> {
                val event = AnalyticsEvent(
                    "PurchaseOpenError",
                    listOf(EventParam("placement", activity.config.placement))
                )
                val logger = Analytics.logger ?: Analytics.defaultLogger
                    ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
                logger.logEvent(event)

                showErrorDialog(
                    activity,
                    TextValue.Res(R.string.localization_no_internet_title),
                    TextValue.Res(R.string.localization_no_internet_description),
                    activity.config.theme,
                    activity.config.isDarkTheme,
                    activity.config.isVibrationEnabled,
                    activity.config.isSoundEnabled
                ) {
                    // The dialog's callback closes the activity without showing the market
                    // purchase screen.
                    activity.finishWithoutShowingMarketPurchaseActivity()
                }
            }

            3, 4 -> {
                // Tests the raw code, not the ordinal: code 4 reports user_cancel when the user
                // cancelled, else the first 20 characters of productId; other codes keep up to
                // 100, so a 30-character id becomes 20 characters or stays 30.
                val error = if (errorCode == 4) {
                    if (isUserCanceled) "user_cancel" else productId.take(20)
                } else {
                    productId.take(100)
                }
                // The product parameter is the configured product, not the productId passed in.
                val event = AnalyticsEvent(
                    "PurchaseFailed",
                    listOf(EventParam("error", error),
                    EventParam("product", activity.config.product.id),
                    EventParam("placement", activity.config.placement))
                )
                val logger = Analytics.logger ?: Analytics.defaultLogger
                    ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
                logger.logEvent(event)
            }
        }
    }

    override fun onProductsLoaded(productPrices: List<ProductPrice>) {
        // Shows the price whose sku matches the configured product, or empty text when none does;
        // the ready event is logged either way.
        activity.binding.priceText.text =
            productPrices.firstOrNull { it.sku == activity.config.product.id }?.price ?: ""

        val event = AnalyticsEvent(
            "PurchaseReadyToPurchase",
            listOf(EventParam("placement", activity.config.placement))
        )
        val logger = Analytics.logger ?: Analytics.defaultLogger
            ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
        logger.logEvent(event)
    }
}
