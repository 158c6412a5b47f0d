package io.cloudx.sdk.internal.telemetry

import android.content.Context
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.wire.v2.SDKBlock

/*
 * Written from their caller (InitializationService): crash reporting goes to an outside service,
 * so these only hold what they are given; nothing is sent.
 */

internal class CrashTelemetryApi(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val appKey: String,
)

internal class CrashTelemetryTracker private constructor() {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun create(
            context: Context,
            sdkBlock: SDKBlock,
            configPayload: String,
            sdkCrashEndpointUrl: String?,
            api: CrashTelemetryApi,
            trustedClock: TrustedClock,
        ): CrashTelemetryTracker = CrashTelemetryTracker()
    }
}
