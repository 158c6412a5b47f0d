package io.cloudx.sdk.internal.tracker.crash

import io.cloudx.sdk.internal.telemetry.CrashTelemetryTracker

/**
 * Written from its caller (InitializationService): crash reports go to an outside service, so no
 * crash handler is installed and no saved crash is sent.
 */
internal class CrashReportingService(@Suppress("unused") private val tracker: CrashTelemetryTracker) {
    fun registerSdkCrashHandler() {}

    fun sendPendingCrash() {}

    /** The handler in place before the SDK's; its crash handler hands each crash on to it. */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    companion object {
        /** The SDK crash handler's body (MultiActionFunction 1): nothing is recorded; the crash goes on. */
        @JvmStatic
        fun a(service: CrashReportingService, thread: Thread, throwable: Throwable) {
            service.previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
