package io.cloudx.adapter.googlecommon

import android.os.SystemClock
import io.cloudx.sdk.CloudXLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Prefetch manager for Google ad placements.
 *
 * One [PlacementController] is built per placement at construction time, so
 * [acquireForLoad], [pauseAll], [resumeAll] and [snapshotFills] can be called
 * before [start]. Once started, a single loop kicks every placement and then
 * ticks every 1s to service backoffs, load timeouts and cached-ad refreshes.
 */
internal class GooglePrefetchWorker(
    placements: List<PlacementConfig>,
    private val logger: CloudXLogger,
    private val scope: CoroutineScope,
    adLoaderFactory: (PlacementConfig) -> WaterfallAdLoader<*>,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
) {

    companion object {
        // Loads in flight longer than this are treated as timed out.
        private const val LOAD_TIMEOUT_MS = 61_000L

        /** The default clock's reading (ServiceFactory(2)). */
        @JvmStatic
        fun a(): Any = SystemClock.elapsedRealtime()
    }

    // If two placements share an adUnitId, associate keeps only the controller of the last one.
    private val controllers: Map<String, PlacementController<*>> = placements.associate {
        it.adUnitId to newController(it, logger, scope, adLoaderFactory, clock)
    }

    private var loopJob: Job? = null

    /** Returns the prefetched ad of [adUnitId] if it is of [type], or null. */
    fun <T : Any> acquireForLoad(adUnitId: String, type: Class<T>): T? {
        // The cast to T is unchecked because of erasure. It relies on acquireIfType returning only
        // instances of type.
        @Suppress("UNCHECKED_CAST")
        return (controllers[adUnitId] as? PlacementController<*>)
            ?.acquireIfType(type) as? T
    }


    fun hasAdUnit(adUnitId: String): Boolean {
        return controllers.containsKey(adUnitId)
    }

    /** Pauses the AdView of every controller. */
    fun pauseAll() {
        controllers.values.forEach { it.pauseAdView() }
        logger.d("GooglePrefetchWorker pauseAll (${controllers.size})")
    }

    /** Resumes the AdView of every controller. */
    fun resumeAll() {
        controllers.values.forEach { it.resumeAdView() }
        logger.d("GooglePrefetchWorker resumeAll (${controllers.size})")
    }

    /** Cancels the scheduling loop and shuts down every controller. */
    fun shutdown() {
        // The loop is cancelled before the controllers shut down, so no later tick starts a load
        // on a controller that is already shut down.
        loopJob?.cancel()
        loopJob = null
        controllers.values.forEach { it.shutdown() }
        logger.d("GooglePrefetchWorker shutdown (${controllers.size} controllers)")
    }

    /** Snapshot of current cached fills for a format. */
    fun snapshotFills(format: PlacementFormat): List<FillEntry> {
        return controllers.values
            .filter { it.config.format == format }
            .mapNotNull { it.currentFillEntry() }
    }

    /**
     * Starts the 1s scheduling loop.
     *
     * All placements are kicked once at start. Every 1s tick, the loop:
     *  1. Marks overdue backoffs as elapsed and starts their loads.
     *  2. Marks Loading placements older than LOAD_TIMEOUT_MS as timed out.
     *  3. Kicks Idle placements.
     *  4. Reloads expired Cached placements, otherwise lets the controller start a refresh.
     */
    fun start() {
        // After shutdown, loopJob is null, so start can launch the loop again.
        if (loopJob?.isActive == true) {
            logger.w("GooglePrefetchWorker.start() called while already running")
            return
        }

        // The log line below runs as soon as launch returns, which may be before the initial kicks
        // have run.
        loopJob = scope.launch {
            // Kick all placements immediately on first tick
            controllers.values.forEach { it.startLoad() }

            while (isActive) {
                // The first tick runs 1s after the initial kicks.
                delay(1000L)

                // All controllers in one tick are judged against a single clock reading.
                val now = clock()
                for (controller in controllers.values) {
                    when (val state = controller.state) {
                        is FillState.Backoff -> {
                            if (now >= state.nextAttemptAtMs) {
                                controller.markBackoffElapsed()
                                controller.startLoad()
                            }
                        }
                        is FillState.Loading -> {
                            // The comparison is strictly greater than, and checks run only once
                            // per tick. A load is therefore reported as timed out between about
                            // 61s and 62s after it started.
                            if (now - state.startedAtMs > LOAD_TIMEOUT_MS) {
                                controller.markLoadTimedOut()
                            }
                        }
                        is FillState.Idle -> {
                            controller.startLoad()
                        }
                        is FillState.Cached -> {
                            // When this returns true, the fill was dropped and a fresh load is
                            // started in the same tick.
                            if (controller.markFillExpired()) {
                                // Reaped; worker chains a fresh load.
                                controller.startLoad()
                            } else {
                                // Still valid - let the controller decide on a proactive refresh.
                                controller.maybeStartRefresh()
                            }
                        }
                        is FillState.PermanentFail -> {
                            // Stays dead.
                        }
                    }
                }
            }
        }
        logger.d("GooglePrefetchWorker started with ${controllers.size} placements")
    }
}

/** Builds the controller of one placement with its own ad loader. */
private fun newController(
    config: PlacementConfig,
    logger: CloudXLogger,
    scope: CoroutineScope,
    adLoaderFactory: (PlacementConfig) -> WaterfallAdLoader<*>,
    clock: () -> Long,
): PlacementController<*> = PlacementController(
    config = config,
    adLoader = adLoaderFactory(config),
    clock = clock,
    logger = logger,
    scope = scope
)
