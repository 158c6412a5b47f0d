package io.cloudx.sdk.internal.ads

import android.os.Bundle
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.BidContext
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import unnamed.ThrowableJson

/**
 * Centralizes impression/click/reward/error tracking for ad adapters.
 *
 * @param bidContext Bid and auction data
 * @param sessionMetricsTracker For click counter and impression metrics
 * @param eventTelemetryTracker For lifecycle events
 * @param metricsTelemetryTracker For SDK metrics
 * @param realizedPriceFeed Optional feed for realized CPM from Google waterfall
 */
internal class AdLifecycleTracker(
    private val bidContext: BidContext,
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val eventTelemetryTracker: EventTelemetryTracker,
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val realizedPriceFeed: RealizedPriceFeed? = null,
) {

    private val logger: CloudXLogger = CXLogger.forComponent("AdLifecycleTracker")

    private companion object {
        // Dividing micros per impression by this gives CPM: 2_500 micros is 0.0025 USD per
        // impression, which is a 2.5 USD CPM.
        private const val MICROS_PER_CPM = 1000.0
    }

    /**
     * Every event shares the auction id, ad unit and ad type from bidContext; only placement and
     * customData vary per call.
     */
    private fun auctionContext(placement: String? = null, customData: String? = null) =
        TelemetryAuctionContext(
            auctionId = bidContext.auctionId,
            adUnitId = bidContext.adUnitId,
            adType = bidContext.adType.name,
            placement = placement,
            customData = customData,
        )

    /**
     * Track an impression event.
     */
    fun trackImpression(
        placement: String? = null,
        customData: String? = null,
        extraInfo: Bundle? = null,
    ) {
        sessionMetricsTracker.recordImpression(bidContext.adType)
        // Time-to-first-ad is emitted only when maybeRecordFirstImpression returns a non-null
        // value.
        sessionMetricsTracker.maybeRecordFirstImpression()?.let { ttfaMs ->
            metricsTelemetryTracker.track(TelemetryMetric.TimeToFirstAd(ttfaMs))
        }
        eventTelemetryTracker.trackImpression(
            auction = auctionContext(placement, customData),
            auctionPayload = bidContext.auctionPayload,
            bidPayload = bidContext.bidPayload,
            creativeId = resolveCreativeId(extraInfo),
            realizedRevenueUsd = resolveRealizedRevenueUsd(extraInfo),
        )

        // Runs after the impression event, and does nothing unless a feed exists and the bid is a
        // Google waterfall or Ad Manager bid.
        captureRealizedPrice(extraInfo)
    }

    /**
     * Emit a metric for an impression that fired before the ad was loaded.
     * The ad is not counted as an impression.
     */
    fun trackImpressionBeforeLoad(
        placement: String? = null,
        customData: String? = null,
    ) {
        metricsTelemetryTracker.track(
            TelemetryMetric.AdapterImpressionBeforeLoad(
                auctionContext = auctionContext(placement, customData),
                auctionPayload = bidContext.auctionPayload,
                bidPayload = bidContext.bidPayload,
            )
        )
    }

    /**
     * Track a click event.
     */
    fun trackClick(
        placement: String? = null,
        customData: String? = null,
        extraInfo: Bundle? = null,
    ) {
        // Clicks are counted per auction id, so repeated clicks on one ad report growing counts.
        val clickCount = sessionMetricsTracker.incrementAndGetClickCount(bidContext.auctionId)
        eventTelemetryTracker.trackClick(
            auction = auctionContext(placement, customData),
            auctionPayload = bidContext.auctionPayload,
            bidPayload = bidContext.bidPayload,
            clickCount = clickCount,
            creativeId = resolveCreativeId(extraInfo),
        )
    }

    /**
     * Track a reward event (rewarded ads only).
     */
    fun trackReward(
        reward: CloudXReward,
        placement: String? = null,
        customData: String? = null,
        extraInfo: Bundle? = null,
    ) {
        eventTelemetryTracker.trackReward(
            auction = auctionContext(placement, customData),
            auctionPayload = bidContext.auctionPayload,
            bidPayload = bidContext.bidPayload,
            rewardAmount = reward.amount,
            rewardLabel = reward.label,
            creativeId = resolveCreativeId(extraInfo),
        )
    }

    /**
     * Track an error event.
     */
    fun trackError(error: CloudXError) {
        // Errors are reported twice: once as an adapter metric with auction context, and once as
        // an event with the message and the serialized cause. A missing cause gives a null stack
        // trace.
        metricsTelemetryTracker.track(
            TelemetryMetric.AdapterError(
                auctionContext = auctionContext(),
                auctionPayload = bidContext.auctionPayload,
                bidPayload = bidContext.bidPayload,
                error = error.toTelemetryError(),
            )
        )
        eventTelemetryTracker.trackError(
            message = error.formattedMessage,
            details = error.cause?.let { ThrowableJson.toJson(it) },
        )
    }

    // --- Private Helpers ---

    private fun resolveCreativeId(extraInfo: Bundle?): String? {
        // A backend-provided creativeId needs no override; only fall back to extraInfo when it is missing.
        val creativeId = bidContext.bid.creativeId
        // A blank backend id counts as missing, so it still falls back to extraInfo.
        if (!creativeId.isNullOrBlank()) return null
        return extraInfo?.tryExtractCreativeId()
    }

    /**
     * Store the realized CPM from the ILRD extraInfo Bundle.
     * Only relevant for Google waterfall and Google Ad Manager bids.
     */
    private fun captureRealizedPrice(extraInfo: Bundle?) {
        val feed = realizedPriceFeed ?: return
        if (bidContext.bid.adNetwork != AdNetwork.GoogleWaterfall &&
            bidContext.bid.adNetwork != AdNetwork.GoogleAdManager
        ) return
        if (extraInfo == null) return

        // This requires a non-blank ad unit and a valueMicros entry. A missing or blank currency
        // is treated as USD; any other currency, compared ignoring case, is dropped.
        val adUnitId = extraInfo.getString("adUnitId")?.takeIf { it.isNotBlank() } ?: return
        if (!extraInfo.containsKey("valueMicros")) return
        val currency = extraInfo.getString("currencyCode")
        if (!currency.isNullOrBlank() && !currency.equals("USD", ignoreCase = true)) return

        // getLong yields 0 for a non-long value, and zero, negative or non-finite CPMs are never
        // stored.
        val realizedCpm = extraInfo.getLong("valueMicros") / MICROS_PER_CPM
        if (realizedCpm.isFinite() && realizedCpm > 0.0) {
            feed.storeRealized(
                adUnitId = adUnitId,
                cpm = realizedCpm,
                precision = extraInfo.toPrecisionToken(),
            )
        }
    }

    /** Extract realized revenue in USD (micros / 1M) from the ILRD Bundle. */
    private fun resolveRealizedRevenueUsd(extraInfo: Bundle?): Double? {
        // A null extraInfo gives null revenue.
        return extraInfo?.tryExtractIlrdRevenueUsd(logger)
    }
}
