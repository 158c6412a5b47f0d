/*
 * Log settings; defaults give buffer size 300 and 10-second flush interval.
 */
package io.cloudx.sdk.internal.telemetry

internal data class TelemetryLogsConfig(
    val maxBufferSize: Int = 300,
    val flushIntervalSeconds: Long = 10
)
