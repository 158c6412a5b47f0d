package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidContext
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.randomUUID
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import org.json.JSONArray
import org.json.JSONObject

/**
 * Written from its callers (the ad managers' factories build one per ad unit, AdLoader runs it; no
 * first-commit file declares it): runs one auction for the ad unit. It builds the bid request
 * (the ad unit as the impression, the bid signals, the publisher's extras), reports it, posts it
 * through [bidApi] and hands back the bids, best first. An auction without bids is a no-fill.
 */
internal class AuctionCoordinator(
    private val appKey: String,
    private val adUnitId: String,
    private val adUnitName: String,
    private val adType: AdType,
    private val bidSignalsProvider: BidSignalsProvider,
    private val pubBidRequestExtrasProvider: () -> Map<String, Any?>,
    @Suppress("unused") private val neftaService: CXNeftaService? = null,
    private val arbiterEnabled: Boolean,
    private val bidApi: BidApi,
    private val eventTelemetryTracker: EventTelemetryTracker,
    @Suppress("unused") private val metricsTelemetryTracker: MetricsTelemetryTracker,
) {
    private val logger = CXLogger.forAdUnit("AuctionCoordinator", adUnitId)

    suspend fun runAuction(extraParameters: Map<String, Any?> = emptyMap()): CXResult<List<BidContext>> {
        val auctionId = randomUUID()
        val pubExtras = pubBidRequestExtrasProvider() + extraParameters
        val request = JSONObject().apply {
            put("id", auctionId)
            put("imp", JSONArray().put(JSONObject().apply {
                put("id", "1")
                put("tagid", adUnitId)
                put("ext", JSONObject().put("adUnitName", adUnitName).put("adType", adType.name))
            }))
            put("ext", JSONObject().apply {
                put("signals", bidSignalsProvider.signals(adUnitId, adType))
                put("arbiterEnabled", arbiterEnabled)
                if (pubExtras.isNotEmpty()) put("pubExtras", JSONObject(pubExtras))
            })
        }
        eventTelemetryTracker.trackBidRequest(TelemetryAuctionContext(auctionId, adUnitId, adType.name, null, null))
        logger.d("auction $auctionId: bid request sent")
        val bids = when (val result = bidApi.requestBids(appKey, request)) {
            is CXResult.Failure -> return result
            is CXResult.Success -> result.value
        }
        if (bids.isEmpty()) {
            logger.i("auction $auctionId: no bids")
            return CloudXErrorCode.NO_FILL.toFailure("No bids for ad unit '$adUnitId'")
        }
        return bids.map { bid ->
            BidContext(adUnitId = adUnitId, adType = adType, auctionId = auctionId, bid = bid, auctionPayload = "")
        }.toSuccess()
    }
}
