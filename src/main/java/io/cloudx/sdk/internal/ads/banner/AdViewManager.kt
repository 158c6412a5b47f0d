/*
 * Runs a banner unit on a main-thread scope. Each load asks adLoader for a wrapper, swaps it in as
 * current and destroys the previous one. It then forwards the wrapper's events to the two
 * listeners. After every load attempt, successful or not, scheduleRefresh waits on the visibility
 * timer and calls load again, so loads chain until auto refresh is stopped or the manager is
 * destroyed. loadJob, refreshJob, eventJob and current are the shared state; destroy cancels the
 * scope before destroying current so nothing pending runs against a destroyed wrapper.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXAdViewListener
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Written from its callers (AdViewManagerFactory builds it, CloudXAdView drives it; no
 * first-commit file declares it): loads a banner unit through [adLoader] on the main thread, puts
 * the loaded banner into its container in place of the previous one and reports to the listener.
 * Unless auto refresh is off, the next load follows after [refreshRateInSeconds] of visible time
 * (counted by [AdViewSuspendableTimer]).
 */
internal class AdViewManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<AdViewAdapterWrapper>,
    bannerContainerVisibility: StateFlow<Boolean>,
    private val refreshRateInSeconds: Int,
    autoRefreshDisabled: Boolean,
    @Suppress("unused") private val metricsTelemetryTracker: MetricsTelemetryTracker,
    @Suppress("unused") private val optimisticLoadingEnabled: Boolean = false,
) : CloudXDestroyable {
    private val logger = CXLogger.forAdUnit("AdViewManager", adUnitId)
    private val scope = ThreadUtils.createMainScope("AdViewManager")
    /**
     * The timer counts only while the container is visible. Its auto-refresh flag is the inverse
     * of autoRefreshDisabled.
     */
    private val timer = AdViewSuspendableTimer(bannerContainerVisibility, autoRefreshEnabled = !autoRefreshDisabled)

    var listener: CloudXAdViewListener? = null
    var revenueListener: CloudXAdRevenueListener? = null

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var eventJob: Job? = null
    private var current: AdViewAdapterWrapper? = null

    fun setExtraParameter(key: String, value: Any?) = adLoader.setExtraParameter(key, value)

    fun load() {
        // Only one load runs at a time; a call made during a load is dropped, not queued.
        if (loadJob?.isActive == true) {
            logger.d("load() ignored: a load is running")
            return
        }
        // Dropping the pending refresh makes a manual load restart the countdown. When load is
        // reached from the refresh coroutine itself, this cancels that coroutine, which has
        // nothing left to run after load returns.
        refreshJob?.cancel()
        loadJob = scope.launch {
            loadOnce()
            // Refresh is scheduled after failures too, so a failed banner retries after the same
            // interval.
            scheduleRefresh()
        }
    }

    fun stopAutoRefresh() {
        // Whether a later load() schedules refresh again depends on timer.isAutoRefreshEnabled
        // after this pause.
        timer.pause()
        refreshJob?.cancel()
    }

    private fun scheduleRefresh() {
        // A rate of zero or less disables refresh. A rate of 30 gives awaitTimeout(30000), which
        // is 30 s of visible time.
        if (refreshRateInSeconds <= 0 || !timer.isAutoRefreshEnabled) return
        refreshJob = scope.launch {
            timer.awaitTimeout(refreshRateInSeconds * 1000L)
            load()
        }
    }

    private suspend fun loadOnce() {
        when (val result = adLoader.load()) {
            is CXResult.Success -> onLoaded(result.value)
            is CXResult.Failure -> {
                logger.w("load failed: ${result.error.formattedMessage}")
                listener?.onAdLoadFailed(adUnitId, result.error)
            }
        }
    }

    private fun onLoaded(ad: AdViewAdapterWrapper) {
        // The old event collection stops before the old wrapper is destroyed, so its late events
        // never reach the listener.
        eventJob?.cancel()
        current?.destroy()
        current = ad
        eventJob = ad.event.onEach { event ->
            when (event) {
                AdViewAdapterWrapperEvent.Click -> listener?.onAdClicked(ad)
                AdViewAdapterWrapperEvent.Expanded -> listener?.onAdExpanded(ad)
                AdViewAdapterWrapperEvent.Collapsed -> listener?.onAdCollapsed(ad)
                // Each impression is reported as paid revenue; the revenue is the winning bid's
                // price.
                AdViewAdapterWrapperEvent.Impression -> revenueListener?.onAdRevenuePaid(ad)
                is AdViewAdapterWrapperEvent.Error -> logger.w("banner error: ${event.error.formattedMessage}")
                else -> Unit
            }
        }.launchIn(scope)
        // The banner is attached before onAdLoaded, so the listener sees it already in the
        // container.
        ad.attachToAdViewContainer()
        listener?.onAdLoaded(ad)
    }

    override fun destroy() {
        // Cancelling the scope first stops any running load, pending refresh and event collection
        // before the wrapper is destroyed.
        scope.cancel()
        timer.destroy()
        current?.destroy()
        current = null
        listener = null
        revenueListener = null
    }
}
