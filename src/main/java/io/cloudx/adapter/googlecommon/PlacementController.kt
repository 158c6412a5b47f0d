package io.cloudx.adapter.googlecommon

import android.os.SystemClock
import io.cloudx.sdk.CloudXLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Written from its callers (no first-commit file declares it; GooglePrefetchWorker drives it):
 * the prefetch state of one placement. [startLoad] loads one ad through [adLoader]; a fill is
 * kept until it is acquired for a load, expires or the controller shuts down; a failed or timed
 * out load waits in backoff ([BackoffPolicy]) before the worker starts the next one.
 */
internal class PlacementController<T : Any>(
    val config: PlacementConfig,
    private val adLoader: WaterfallAdLoader<T>,
    private val clock: () -> Long,
    private val logger: CloudXLogger,
    @Suppress("unused") private val scope: CoroutineScope,
) {
    companion object {
        // Google's full-screen ads may be shown up to an hour after they load.
        private const val FILL_TTL_MS = 60 * 60 * 1000L

        /** A clock reading, as the worker's default clock gives (ServiceFactory(17)). */
        @JvmStatic
        fun a(): Any = SystemClock.elapsedRealtime()
    }

    var state: FillState<T> = FillState.Idle
        private set

    /** Failed loads in a row; the next backoff grows with it. */
    private var retryCount = 0

    /** Counts loads, so that the answer of a load that timed out or was dropped is ignored. */
    private var loadGeneration = 0

    /** Starts a load when nothing is loaded or loading. */
    fun startLoad() {
        if (state !is FillState.Idle) return
        val generation = ++loadGeneration
        state = FillState.Loading(clock())
        logger.d("Loading placement ${config.adUnitId}")
        adLoader.load(
            onLoaded = { ad ->
                if (generation != loadGeneration || state !is FillState.Loading) {
                    adLoader.release(ad)
                } else {
                    retryCount = 0
                    state = FillState.Cached(ad, clock(), adLoader.extract(ad))
                    logger.d("Placement ${config.adUnitId} filled")
                }
            },
            onFailed = { reason ->
                if (generation == loadGeneration && state is FillState.Loading) fail(reason)
            },
        )
    }

    private fun fail(reason: String) {
        val delay = BackoffPolicy.nextDelay(retryCount)
        retryCount++
        state = FillState.Backoff(retryCount, clock() + delay.inWholeMilliseconds, delay)
        logger.d("Placement ${config.adUnitId} failed to load ($reason); retry in $delay")
    }

    /** Ends a backoff: the placement is idle again and the worker starts its next load. */
    fun markBackoffElapsed() {
        if (state is FillState.Backoff) state = FillState.Idle
    }

    /** A load that took too long counts as failed; its late answer is ignored. */
    fun markLoadTimedOut() {
        if (state !is FillState.Loading) return
        loadGeneration++
        fail("load timed out")
    }

    /** Drops a fill older than its time to live; true when it was dropped. */
    fun markFillExpired(): Boolean {
        val cached = state as? FillState.Cached ?: return false
        if (clock() - cached.fillTsMs <= FILL_TTL_MS) return false
        adLoader.release(cached.ad)
        state = FillState.Idle
        return true
    }

    /** A fill is kept as it is until it is served or expires, so no refresh is started early. */
    fun maybeStartRefresh() = Unit

    /** Hands the fill over when it is of [type]; the placement is idle again and loads anew. */
    fun acquireIfType(type: Class<*>): Any? {
        val cached = state as? FillState.Cached ?: return null
        if (!type.isInstance(cached.ad)) return null
        state = FillState.Idle
        return cached.ad
    }

    fun pauseAdView() {
        (state as? FillState.Cached)?.let { adLoader.pause(it.ad) }
    }

    fun resumeAdView() {
        (state as? FillState.Cached)?.let { adLoader.resume(it.ad) }
    }

    /** Lets go of any fill; the placement is not loaded again. */
    fun shutdown() {
        (state as? FillState.Cached)?.let { adLoader.release(it.ad) }
        loadGeneration++
        state = FillState.PermanentFail("shut down")
    }

    /** The fill entry of the current fill, or null when nothing is cached. */
    fun currentFillEntry(): FillEntry? {
        val cached = state as? FillState.Cached ?: return null
        val response = cached.extracted
        return FillEntry(
            adUnitId = config.adUnitId,
            format = config.format,
            type = config.type,
            winnerSourceName = response.winnerSourceName,
            winnerInstanceName = response.winnerInstanceName,
            mediationGroupName = response.mediationGroupName,
            creativeId = response.creativeId,
            responseId = response.responseId,
        )
    }
}
