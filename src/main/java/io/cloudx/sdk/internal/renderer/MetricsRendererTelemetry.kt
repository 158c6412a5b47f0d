package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.internal.bid.Bid
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetric

/*
 * Written from their callers (the ad managers' factories hand the renderer its telemetry; no
 * first-commit file declares them).
 */

/** The kind of creative a CloudX bid carries (its ext.cloudx.creativeType). */
internal enum class CreativeType {
    HTML, MRAID, VAST, NATIVE;

    companion object {
        fun from(value: String): CreativeType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** The auction and bid that the renderer's events are reported with. */
internal data class RendererTelemetryContext(
    val auctionId: String,
    val adUnitType: String,
    val bidId: String,
    val networkName: String,
    val creativeType: String?,
    val auctionPayload: String,
) {
    fun toMap(): Map<String, String?> = mapOf(
        "auctionId" to auctionId, "adType" to adUnitType, "bidId" to bidId,
        "networkName" to networkName, "creativeType" to creativeType, "auctionTelemetryPayload" to auctionPayload,
    )
}

internal fun buildRendererTelemetryContext(
    bid: Bid,
    auctionId: String,
    adType: String,
    auctionPayload: String,
): RendererTelemetryContext = RendererTelemetryContext(
    auctionId = auctionId,
    adUnitType = adType,
    bidId = bid.id,
    networkName = bid.networkNameRaw,
    creativeType = bid.creativeType?.name,
    auctionPayload = auctionPayload,
)

@JvmName("buildRendererTelemetryContextOfBid")
internal fun Bid.buildRendererTelemetryContext(
    auctionId: String,
    adUnitType: String,
    auctionPayload: String,
): RendererTelemetryContext = buildRendererTelemetryContext(this, auctionId, adUnitType, auctionPayload)

/** The renderer's events as SDK metrics. */
internal class MetricsRendererTelemetry(
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val context: RendererTelemetryContext,
) : RendererTelemetry {
    override fun track(event: String, reason: String?, valueMs: Long?) {
        metricsTelemetryTracker.track(TelemetryMetric.Renderer(event, reason, valueMs, context.toMap()))
    }
}
