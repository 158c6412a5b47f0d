/*
 * Holds at most one loaded fullscreen wrapper per manager. load runs AdLoader on the main scope,
 * stores the result and collects its events through eventAdapter into onEvent. show launches the
 * ad and waits for a Show event under a timeout. A Hide event, an Error event or an unconfirmed
 * show releases the ad, so the next show needs a new load. destroy clears the listeners, cancels
 * the load, releases the ad and cancels the scope, in that order.
 */
package io.cloudx.sdk.internal.ads.fullscreen

import android.app.Activity
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdListener
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AdapterWrapper
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import io.cloudx.sdk.CloudXError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

/**
 * Written from its callers (no first-commit file declares them): a fullscreen format's adapter
 * wrapper (interstitial, rewarded, app-open), which shows its ad and reports its events.
 */
internal interface FullscreenAdapterWrapper<E> : AdapterWrapper {
    val event: SharedFlow<E>
    val lastErrorEvent: StateFlow<CloudXError?>
    fun isAdReady(): Boolean
    suspend fun show(activity: Activity?, placement: String?, customData: String?)
}

/**
 * Written from its callers (InterstitialManager, RewardedManager, AppOpenManager hand it their ad
 * lifecycle): loads through [adLoader] on the main thread, keeps the loaded ad, shows it and turns
 * its wrapper's events (through [eventAdapter]) into the listener's calls. A show that the ad
 * doesn't confirm within [showConfirmationTimeoutMs] is a display failure. After the ad hides, a
 * new load is needed.
 */
internal class FullscreenAdManager<W : FullscreenAdapterWrapper<E>, E>(
    tag: String,
    private val adUnitId: String,
    private val adFormat: CloudXAdFormat,
    private val adLoader: AdLoader<W>,
    private val eventAdapter: (E, CloudXAd) -> FullscreenAdEvent?,
    private val showConfirmationTimeoutMs: Long = SHOW_CONFIRMATION_TIMEOUT_MS,
) {
    private val logger = CXLogger.forAdUnit(tag, adUnitId)
    private val scope = ThreadUtils.createMainScope(tag)

    var listener: CloudXAdListener? = null
    var revenueListener: CloudXAdRevenueListener? = null

    private var loadJob: Job? = null
    private var loadedAd: W? = null
    private var eventJob: Job? = null

    fun setExtraParameter(key: String, value: Any?) = adLoader.setExtraParameter(key, value)

    fun isAdReady(): Boolean = loadedAd?.isAdReady() == true

    fun load() {
        if (loadJob.isRunning()) {
            logger.d("load() ignored: a load is running")
            return
        }
        // An ad that is already loaded is reported again instead of being reloaded. The call is
        // launched, so the callback arrives asynchronously.
        if (loadedAd != null) {
            logger.d("load() ignored: an ad is loaded")
            scope.launch { loadedAd?.let { listener?.onAdLoaded(it) } }
            return
        }
        loadJob = scope.launch {
            when (val result = adLoader.load()) {
                is CXResult.Success -> {
                    val ad = result.value
                    loadedAd = ad
                    // eventAdapter returns null for events that have no listener call, and those
                    // are filtered out. The pair keeps the ad alongside each event.
                    eventJob = ad.event.map { eventAdapter(it, ad)?.let { e -> e to ad } }
                        .filterNotNull().onEach { (e, a) -> onEvent(e, a) }.launchIn(scope)
                    listener?.onAdLoaded(ad)
                }
                is CXResult.Failure -> {
                    logger.i("load failed: ${result.error.formattedMessage}")
                    listener?.onAdLoadFailed(adUnitId, result.error)
                }
            }
        }
    }

    fun show(activity: Activity, placement: String?, customData: String?) {
        val ad = loadedAd
        // The placeholder ad stands in for the display failure. A loaded but not-ready ad stays
        // loaded.
        if (ad == null || !ad.isAdReady()) {
            scope.launch {
                listener?.onAdDisplayFailed(
                    UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                    CloudXErrorCode.AD_NOT_READY.toCloudXError("No ad is loaded"),
                )
            }
            return
        }
        scope.launch {
            val shown = withTimeoutOrNull(showConfirmationTimeoutMs) {
                // The waiter starts before show, so a Show emitted during show() isn't missed. It
                // runs beside eventJob, so onAdDisplayed still fires through onEvent.
                val confirmation = launch { ad.event.first { eventAdapter(it, ad) == FullscreenAdEvent.Show } }
                ad.show(activity, placement, customData)
                confirmation.join()
            }
            // The identity check skips the failure when a Hide or Error already released this ad.
            // Example: with 30000 ms and no Show by then, onAdDisplayFailed reports AD_NOT_READY
            // and the ad is released.
            if (shown == null && loadedAd === ad) {
                val error = CloudXErrorCode.AD_NOT_READY.toCloudXError("Show not confirmed in $showConfirmationTimeoutMs ms")
                listener?.onAdDisplayFailed(ad, error)
                release()
            }
        }
    }

    private fun onEvent(event: FullscreenAdEvent, ad: CloudXAd) {
        when (event) {
            FullscreenAdEvent.Show -> listener?.onAdDisplayed(ad)
            FullscreenAdEvent.Impression -> revenueListener?.onAdRevenuePaid(ad)
            FullscreenAdEvent.Click -> listener?.onAdClicked(ad)
            FullscreenAdEvent.Hide -> {
                listener?.onAdHidden(ad)
                // After release isAdReady is false, and load() no longer short-circuits.
                release()
            }
            is FullscreenAdEvent.Error -> {
                listener?.onAdDisplayFailed(ad, event.error)
                release()
            }
        }
    }

    private fun release() {
        // Collection stops before the destroy, so the destroyed wrapper's events don't reach the
        // listener.
        eventJob?.cancel()
        eventJob = null
        loadedAd?.destroy()
        loadedAd = null
    }

    fun destroy() {
        listener = null
        revenueListener = null
        loadJob?.cancel()
        release()
        scope.cancel()
    }

    companion object {
        /**
         * 30 seconds.
         */
        const val SHOW_CONFIRMATION_TIMEOUT_MS = 30_000L
    }
}
