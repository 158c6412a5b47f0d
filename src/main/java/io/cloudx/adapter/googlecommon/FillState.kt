package io.cloudx.adapter.googlecommon

import kotlin.time.Duration

/**
 * Prefetch state of a single placement.
 *
 * [Cached.extracted] holds the typed domain result [LoadedAdResponse]
 * extracted from the loaded ad.
 */
sealed class FillState<out T : Any> {

    /** Nothing loaded and no load in flight. */
    object Idle : FillState<Nothing>()

    /** SDK call in flight on the ad adapter. */
    data class Loading(val startedAtMs: Long) : FillState<Nothing>()

    /** A fill is ready to serve. [extracted] is the typed domain result. */
    data class Cached<T : Any>(
        val ad: T,
        val fillTsMs: Long,
        val extracted: LoadedAdResponse,
    ) : FillState<T>()

    /** Waiting to retry after a failed load. */
    data class Backoff(
        val retryCount: Int,
        val nextAttemptAtMs: Long,
        val lastDelay: Duration,
    ) : FillState<Nothing>()

    /** Unrecoverable: the placement is not loaded again. */
    data class PermanentFail(val reason: String) : FillState<Nothing>()
}
