/*
 * Metric sending settings plus per-name metric configs; every field has a default.
 */
package io.cloudx.sdk.internal.telemetry

internal data class TelemetryMetricsConfig(
    val sendIntervalSeconds: Long = 60,
    val maxQueueSize: Int = 300,
    val sampleRate: Double = 1.0,
    val metrics: Map<String, TelemetryMetricConfig> = emptyMap()
)
