package io.cloudx.sdk.internal.realizedprice

import io.cloudx.sdk.CloudXRevenueData
import io.cloudx.sdk.CloudXRevenuePlatform
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/***
 * Translates ad-revenue events into [RealizedPriceStore] entries: converts revenue to a CPM and
 * passes the precision tag along. Only AdMob and GAM revenue events (and only USD-denominated
 * ones, or ones without a currency code) feed the realized-price tracker.
 *
 * The callback itself stays non-blocking: persistence runs asynchronously on [scope].
 */
internal class RealizedPriceFeed(
    private val store: RealizedPriceStore,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("RealizedPriceFeed")
) {

    private val logger = CXLogger.forComponent("RealizedPriceFeed")

    /** Asynchronously hands [cpm] and [precision] for [adUnitId] to the store; failures are logged. */
    private fun store(adUnitId: String, cpm: Double, precision: String?) {
        scope.launch {
            try {
                store.store(adUnitId, cpm, precision)
            } catch (e: CancellationException) {
                // Rethrow cancellation so that cancelling the scope still stops the coroutine; the
                // generic catch below would otherwise swallow it.
                throw e
            } catch (error: Exception) {
                logger.w("Failed to store realized price", error)
            }
        }
    }

    /**
     * Converts [data] into a realized price. Returns whether the event was accepted — only
     * AdMob and GAM events carrying a non-blank Ad Unit ID, positive finite revenue and a
     * USD-denominated currency (or one reported with no currency code) are converted; everything
     * else is discarded. Revenue values `<= 0`, non-finite, or `NaN`, blank ad-unit IDs, non-USD
     * currencies, and other platforms are rejected *before* the async boundary. The precision is
     * passed on from [io.cloudx.sdk.CloudXRevenuePrecision.name] uninterpreted.
     */
    fun accept(data: CloudXRevenueData): Boolean {
        val platform = data.platform
        if (platform != CloudXRevenuePlatform.ADMOB && platform != CloudXRevenuePlatform.GAM) {
            return false
        }
        val adUnitId = data.adUnitId.takeUnless { it.isNullOrBlank() } ?: return false
        val revenue = data.revenue
        // NaN fails isFinite(). Rejecting here returns false to the caller synchronously, instead
        // of losing the value silently inside the launched coroutine.
        if (!revenue.isFinite() || revenue <= 0.0) return false
        val currencyCode = data.currencyCode.takeUnless { it.isNullOrBlank() }
        // A missing or blank code counts as USD. The match ignores case, so "usd" is accepted and
        // "EUR" is rejected.
        if (currencyCode != null && !currencyCode.equals("USD", ignoreCase = true)) return false

        // Revenue is per impression. For example, 0.0025 USD becomes a CPM of 2.5.
        val cpm = revenue * IMPRESSIONS_PER_CPM
        val precisionTag = data.precision?.name
        store(adUnitId, cpm, precisionTag)
        return true
    }

    /**
     * Records an already-computed CPM (USD) for [adUnitId]. The value is not converted here;
     * validation is left to the [RealizedPriceStore]. Persistence runs asynchronously
     * (best effort).
     */
    fun storeRealized(adUnitId: String, cpm: Double, precision: String?) {
        store(adUnitId, cpm, precision)
    }

    private companion object {
        const val TAG = "RealizedPriceFeed"

        /** Converts ad revenue to an eCPM: a CPM is the revenue per 1000 impressions. */
        const val IMPRESSIONS_PER_CPM = 1_000.0
    }
}
