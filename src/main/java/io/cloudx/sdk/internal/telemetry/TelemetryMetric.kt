/*
 * Each metric fixes its wire name through the base constructor and turns its own fields into JSON.
 * Optional fields that are null are left out rather than written as null. Auction-bound metrics
 * nest the auction context under "auction" and carry the auction and bid payload strings as they
 * are. Because timestamp is a body property of the base class, it is outside the data classes'
 * equals, hashCode and copy, and a copy gets a fresh timestamp.
 */
package io.cloudx.sdk.internal.telemetry

import org.json.JSONObject

/**
 * Written from its callers (no first-commit file declares it; MetricsTelemetryTracker and
 * TelemetryMetricsCollector queue it): one metric the SDK reports, sent under its [name] with the
 * time it happened ([timestamp]). The metrics themselves come in with the code that tracks them.
 */
internal sealed class TelemetryMetric(val name: String) {
    /**
     * This is wall-clock time at construction, not at send, so a metric that waits in a queue
     * still reports when it was created.
     */
    val timestamp: Long = System.currentTimeMillis()

    /**
     * Neither name nor timestamp appears in what the subclasses return here; this JSON holds only
     * each metric's own fields.
     */
    abstract fun toJson(): JSONObject

    /** A network's adapter was skipped as incompatible with this SDK (AdapterFactoryResolver). */
    data class AdapterCompatibilityFailure(
        val networkName: String,
        val reason: TelemetryError,
        val adapterVersion: String?,
        val networkSdkVersion: String?,
        val minimumSdkVersion: String?,
        val adapterApiVersion: Int?,
    ) : TelemetryMetric("adapterCompatibilityFailure") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("networkName", networkName)
            // The reason is nested as an object, and TelemetryError.toJson leaves out a blank
            // message.
            put("reason", reason.toJson())
            adapterVersion?.let { put("adapterVersion", it) }
            networkSdkVersion?.let { put("networkSdkVersion", it) }
            minimumSdkVersion?.let { put("minimumSdkVersion", it) }
            adapterApiVersion?.let { put("adapterApiVersion", it) }
        }
    }

    /** SDK initialization ended after [durationMs], with [error] when it failed (CXSdk). */
    data class SdkInit(
        val durationMs: Long,
        val error: TelemetryError?,
    ) : TelemetryMetric("sdkInit") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("durationMs", durationMs)
            // The "error" key is present only when init failed; a success carries just durationMs.
            error?.let { put("error", it.toJson()) }
        }
    }

    // Written from their callers (AdLifecycleTracker, AdLoader, MetricsRendererTelemetry).

    data class AdapterError(
        val auctionContext: TelemetryAuctionContext,
        val auctionPayload: String,
        val bidPayload: String,
        val error: TelemetryError,
    ) : TelemetryMetric("adapterError") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("auction", auctionContext.toJson())
            // The payloads are put as plain strings, not parsed, so a payload that holds JSON
            // arrives as escaped text.
            put("auctionTelemetryPayload", auctionPayload)
            put("bidTelemetryPayload", bidPayload)
            put("error", error.toJson())
        }
    }

    data class AdapterImpressionBeforeLoad(
        val auctionContext: TelemetryAuctionContext,
        val auctionPayload: String,
        val bidPayload: String,
    ) : TelemetryMetric("adapterImpressionBeforeLoad") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("auction", auctionContext.toJson())
            put("auctionTelemetryPayload", auctionPayload)
            put("bidTelemetryPayload", bidPayload)
        }
    }

    data class TimeToFirstAd(val durationMs: Long) : TelemetryMetric("timeToFirstAd") {
        override fun toJson(): JSONObject = JSONObject().apply { put("durationMs", durationMs) }
    }

    data class AdapterLoad(
        val auctionContext: TelemetryAuctionContext,
        val networkName: String,
        val durationMs: Long,
        val error: TelemetryError?,
    ) : TelemetryMetric("adapterLoad") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("auction", auctionContext.toJson())
            put("networkName", networkName)
            put("durationMs", durationMs)
            // A load that succeeded has no "error" key; duration and network are always written.
            error?.let { put("error", it.toJson()) }
        }
    }

    data class Renderer(
        val event: String,
        val reason: String?,
        val valueMs: Long?,
        val context: Map<String, String?>,
    ) : TelemetryMetric("renderer") {
        override fun toJson(): JSONObject = JSONObject().apply {
            put("event", event)
            reason?.let { put("reason", it) }
            valueMs?.let { put("valueMs", it) }
            // Context entries go to the top level, and null values are skipped. Because put
            // replaces an existing key, a context key named "event", "reason" or "valueMs"
            // overwrites that field; for example, "event" to "x" turns event into "x".
            context.forEach { (k, v) -> v?.let { put(k, it) } }
        }
    }
}
