/*
 * Holds telemetry event settings; every field has a default, so no-argument construction works.
 */
package io.cloudx.sdk.internal.telemetry

internal data class TelemetryEventsConfig(
    val maxRetries: Int = 3,
    val retryBaseDelaySeconds: Double = 1.0,
    val maxPendingStoreSizeBytes: Long = 5 * 1024 * 1024, // 5 MB
    val oncePerAuctionEvents: Set<String> = emptySet()
)
