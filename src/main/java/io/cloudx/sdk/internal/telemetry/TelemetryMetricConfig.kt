/*
 * One metric's sample rate; no default, so callers must supply it.
 */
package io.cloudx.sdk.internal.telemetry

internal data class TelemetryMetricConfig(
    val sampleRate: Double
)
