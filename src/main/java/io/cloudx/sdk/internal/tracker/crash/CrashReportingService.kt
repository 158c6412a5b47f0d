package io.cloudx.sdk.internal.tracker.crash

import io.cloudx.sdk.internal.telemetry.CrashTelemetryTracker

/**
 * Written from its caller (InitializationService): crash reports go to an outside service, so no
 * crash handler is installed and no saved crash is sent.
 */
internal class CrashReportingService(@Suppress("unused") private val tracker: CrashTelemetryTracker) {
    fun registerSdkCrashHandler() {}

    fun sendPendingCrash() {}
}
