/*
 * Loads one ad for an ad unit by running an auction and then trying each returned bid's wrapper in
 * turn. load merges the extras stored by setExtraParameter into the auction call. For each
 * BidContext it builds a wrapper through the factory and loads it under the timeout. It records an
 * AdapterLoad metric for every wrapper it loads, and returns the first one that succeeds. Wrappers
 * that fail are destroyed, so only the returned wrapper stays alive, and the caller then owns it.
 * The error of the last failed bid becomes the reason and cause of the final no-fill.
 */
package io.cloudx.sdk.internal.ads

import android.os.SystemClock
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.BidContext
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Written from its callers (the ad managers' factories build it; FullscreenAdManager and
 * AdViewManager load through it; no first-commit file declares it): one load of an ad unit. It
 * runs the auction, then makes and loads each bid's adapter wrapper in price order, each within
 * [timeoutMillis], until one loads. With no bid, or none that loads, the load is a no-fill.
 */
internal class AdLoader<out T : AdapterWrapper>(
    private val adUnitId: String,
    @Suppress("unused") private val adUnitName: String,
    private val auctionCoordinator: AuctionCoordinator,
    private val timeoutMillis: Long,
    private val eventTelemetryTracker: EventTelemetryTracker,
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val adType: AdType,
    @Suppress("unused") private val isPostBidEnabled: Boolean = false,
    private val adapterWrapperFactory: (BidContext) -> T,
    @Suppress("unused") private val optimisticLoadingEnabled: Boolean = false,
) {
    private val logger = CXLogger.forAdUnit("AdLoader", adUnitId)
    /**
     * Per-loader state. toMap hands the auction a copy, so a parameter set during a running load
     * applies only to later loads.
     */
    private val extras = PubBidRequestExtras()

    /** An extra parameter of this unit's next bid requests (the managers' setExtraParameter). */
    fun setExtraParameter(key: String, value: Any?) = extras.set(key, value)

    suspend fun load(): CXResult<T> {
        // An auction failure is returned as it is and no wrapper is built. That includes an empty
        // auction, which AuctionCoordinator already turns into NO_FILL.
        val bids = when (val auction = auctionCoordinator.runAuction(extras.toMap())) {
            is CXResult.Failure -> return auction
            is CXResult.Success -> auction.value
        }
        // Every pass of the loop either returns or sets this, so it holds the most recent bid's
        // error when the loop ends.
        var lastError: CloudXError? = null
        for (bidContext in bids) {
            // One telemetry context per bid, keyed by that bid's auction id and reused for the
            // metric and the success event.
            val auction = TelemetryAuctionContext(bidContext.auctionId, adUnitId, adType.name, null, null)
            val startedAt = SystemClock.elapsedRealtime()
            val wrapper = try {
                adapterWrapperFactory(bidContext)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the load isn't swallowed as an
                // adapter error.
                throw e
            } catch (e: Exception) {
                logger.w("no adapter for ${bidContext.bid.networkNameRaw}: ${e.message}", e)
                // A factory that throws costs only this bid. The next bid is tried, and no
                // AdapterLoad metric is recorded for this one.
                lastError = CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError(e.message, e)
                continue
            }
            // withTimeoutOrNull gives null only on timeout, which becomes a NETWORK_TIMEOUT
            // failure. For example, with timeoutMillis 5000, a wrapper still loading after 5 s is
            // abandoned and destroyed like any other failure.
            val result = withTimeoutOrNull(timeoutMillis) { wrapper.load() }
                ?: CloudXErrorCode.NETWORK_TIMEOUT.toFailure("Adapter load timed out after $timeoutMillis ms")
            val error = (result as? CXResult.Failure)?.error
            // The duration counts from before the factory call, so wrapper construction is
            // included.
            metricsTelemetryTracker.track(
                TelemetryMetric.AdapterLoad(auction, bidContext.bid.networkNameRaw,
                    SystemClock.elapsedRealtime() - startedAt, error?.toTelemetryError())
            )
            if (error == null) {
                eventTelemetryTracker.trackLoadSuccess(auction, bidContext.auctionPayload, bidContext.bidPayload)
                return wrapper.toSuccess()
            }
            logger.w("${bidContext.bid.networkNameRaw} failed to load: ${error.formattedMessage}")
            // The failed wrapper is destroyed before the next bid is tried, so at most one wrapper
            // per bid is created.
            wrapper.destroy()
            lastError = error
        }
        // Example: if two bids fail and the second times out, the message ends with "(last: …timed
        // out after 5000 ms)" and carries the timeout error's cause.
        return CloudXErrorCode.NO_FILL.toFailure(
            "No bid of ad unit '$adUnitId' loaded" + (lastError?.let { " (last: ${it.formattedMessage})" } ?: ""),
            lastError?.cause,
        )
    }
}
