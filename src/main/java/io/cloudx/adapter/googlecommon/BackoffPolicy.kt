package io.cloudx.adapter.googlecommon

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Exponential backoff calculator:
 *   initial = 10s, multiply by 2 each retry, capped at 5min.
 */
object BackoffPolicy {

    private val initial: Duration = 10.seconds
    private val cap: Duration = 5.minutes

    fun nextDelay(retryCount: Int): Duration {
        // Capping the shift at 20 keeps 1 shl shift within Int range, and 10s times 2^20 still
        // fits in a Duration.
        val shift = retryCount.coerceAtMost(20) // guard against overflow on long runs
        val multiplier = 1 shl shift
        // Retry 0 gives 10s and retry 4 gives 160s. Retry 5 would be 320s, so the 5min cap is
        // returned.
        val candidate = initial * multiplier
        return if (candidate > cap) cap else candidate
    }

    /** Returns the cap delay. */
    fun throttleDelay(): Duration = cap
}
