package io.cloudx.sdk.internal.connector

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker

/**
 * Written from its caller (CXSdk, after initialization): attaches the integration telemetry of
 * mediation plugins in the app to the event tracker. No such plugin is in this build.
 */
internal object IntegrationTelemetryResolver {
    fun resolveAndAttach(@Suppress("UNUSED_PARAMETER") eventTelemetryTracker: EventTelemetryTracker) {
        CXLogger.d("IntegrationTelemetryResolver", "No integration plugin in the app")
    }
}
