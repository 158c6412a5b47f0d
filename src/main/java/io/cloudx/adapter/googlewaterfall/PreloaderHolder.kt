package io.cloudx.adapter.googlewaterfall

import io.cloudx.adapter.googlecommon.GooglePrefetchWorker

/**
 * Written from its callers (no first-commit file declares it; the full-screen adapters poll it,
 * GoogleWaterfallInitializer installs it): the process's Google prefetch worker, null until the
 * adapter is initialized.
 */
internal object PreloaderHolder {
    @Volatile
    private var preloader: Preloader? = null

    fun get(): Preloader? = preloader

    fun set(worker: GooglePrefetchWorker?) {
        preloader?.worker?.shutdown()
        preloader = worker?.let(::Preloader)
    }

    /** Serves the prefetched ads of the worker by their Google ad unit id. */
    class Preloader internal constructor(internal val worker: GooglePrefetchWorker) {
        /** The prefetched ad of [adUnitId], taken out of the cache to be shown, or null. */
        fun pollForShow(adUnitId: String): Any? = worker.acquireForLoad(adUnitId, Any::class.java)
    }
}
