package io.cloudx.sdk.internal.connector

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker

/**
 * Written from its caller (CXSdk, after initialization): finds the ad revenue connectors of other
 * analytics SDKs in the app and registers them. No connector library is in this build, so none is
 * found.
 */
internal object AdRevenueConnectorResolver {
    fun resolveAndRegister(@Suppress("UNUSED_PARAMETER") metricsTelemetryTracker: MetricsTelemetryTracker) {
        CXLogger.d("AdRevenueConnectorResolver", "No ad revenue connector in the app")
    }
}
