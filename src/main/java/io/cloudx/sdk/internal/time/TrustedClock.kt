package io.cloudx.sdk.internal.time

/**
 * Written from its callers (no first-commit file declares it; the telemetry trackers read
 * [now] for their headers): the SDK's clock for the times it reports, in epoch milliseconds.
 */
internal class TrustedClock {
    fun now(): Long = System.currentTimeMillis()
}
