package io.cloudx.sdk.internal.telemetry

import org.json.JSONObject

/**
 * Written from its callers (no first-commit file declares it; MetricsTelemetryTracker and
 * TelemetryMetricsCollector queue it): one metric the SDK reports, sent under its [name] with the
 * time it happened ([timestamp]). The metrics themselves come in with the code that tracks them.
 */
internal sealed class TelemetryMetric(val name: String) {
    val timestamp: Long = System.currentTimeMillis()

    abstract fun toJson(): JSONObject
}
