/*
 * Wraps a network interstitial adapter as a FullscreenAdapterWrapper. The adapter is created in
 * the constructor with a listener that turns its callbacks into events on a buffered shared flow.
 * The same listener tracks errors, impressions and clicks through adLifecycleTracker, with the
 * load's extra info merged in. load subscribes to that flow before calling adapter.load and then
 * waits for a Load or Error event. show records the placement and custom data that later tracking
 * reads. If the factory returned no adapter, load fails, isAdReady is false, and show and destroy
 * do nothing to an adapter.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.app.Activity
import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.copyExtraInfo
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdapterWrapper
import io.cloudx.sdk.internal.ads.mergeEventExtraInfo
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/*
 * Written from their callers (InterstitialManager, InterstitialManagerFactory; no first-commit
 * file declares them), in the shape of the first commit's RewardedAdapterWrapperImpl.
 */

internal interface InterstitialAdapterWrapper : FullscreenAdapterWrapper<InterstitialAdapterWrapperEvent>

internal sealed class InterstitialAdapterWrapperEvent {
    object Load : InterstitialAdapterWrapperEvent()
    data class Error(val error: CloudXError) : InterstitialAdapterWrapperEvent()
    object Show : InterstitialAdapterWrapperEvent()
    object Hide : InterstitialAdapterWrapperEvent()
    object Click : InterstitialAdapterWrapperEvent()
    object Impression : InterstitialAdapterWrapperEvent()
}

/**
 * One bid's interstitial: makes the network's adapter through [adapterFactory], loads and shows
 * it, and reports its events (tracked through [adLifecycleTracker]). No adapter for the bid is a
 * load error.
 */
internal class InterstitialAdapterWrapperImpl(
    override val adUnitId: String,
    networkNameRaw: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    private val adLifecycleTracker: AdLifecycleTracker,
    adapterFactory: (CloudXInterstitialAdapterListener) -> CloudXInterstitialAdapter?,
) : InterstitialAdapterWrapper {

    override val networkName: String = networkNameRaw
    override val adFormat: CloudXAdFormat = CloudXAdFormat.INTERSTITIAL
    /**
     * Computed once from the payloads at construction.
     */
    override val adValues: Map<String, String> =
        cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)
    /**
     * Set by show and read by the impression and click tracking; it stays null until a show.
     */
    override var placement: String? = null
        private set
    private var customData: String? = null

    /**
     * Written in onAdLoaded and read in later callbacks; Volatile makes the write visible to
     * whichever thread runs them.
     */
    @Volatile
    private var loadExtraInfo: Bundle? = null

    private val scope = ThreadUtils.createMainScope("InterstitialAdapterWrapper")
    private val logger = CXLogger.forAdUnit("InterstitialAdapterWrapper", adUnitId)
    /**
     * There is no replay: with no subscriber, emitted events are dropped. That is why load
     * subscribes before calling the adapter.
     */
    private val _event = MutableSharedFlow<InterstitialAdapterWrapperEvent>(extraBufferCapacity = 64)
    override val event: SharedFlow<InterstitialAdapterWrapperEvent> = _event
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * The adapter is declared after the flows, logger and fields its listener uses, so callbacks
     * made during creation find them initialized.
     */
    private val adapter: CloudXInterstitialAdapter? = adapterFactory(object : CloudXInterstitialAdapterListener {
        override fun onAdLoaded(extraInfo: Bundle?) {
            // The copy keeps the kept info safe from later changes by the adapter.
            loadExtraInfo = copyExtraInfo(extraInfo)
            emit(InterstitialAdapterWrapperEvent.Load)
        }

        override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
            adLifecycleTracker.trackError(error)
            emit(InterstitialAdapterWrapperEvent.Error(error))
            _lastErrorEvent.value = error
        }

        override fun onAdImpression(extraInfo: Bundle?) {
            // The impression's keys win over the load's. For example, load {a=1} with impression
            // {a=2, b=3} gives {a=2, b=3}.
            adLifecycleTracker.trackImpression(placement, customData, mergeEventExtraInfo(loadExtraInfo, extraInfo))
            emit(InterstitialAdapterWrapperEvent.Impression)
        }

        override fun onAdDisplayed(extraInfo: Bundle?) = emit(InterstitialAdapterWrapperEvent.Show)

        override fun onAdClicked(extraInfo: Bundle?) {
            adLifecycleTracker.trackClick(placement, customData, mergeEventExtraInfo(loadExtraInfo, extraInfo))
            emit(InterstitialAdapterWrapperEvent.Click)
        }

        override fun onAdHidden(extraInfo: Bundle?) = emit(InterstitialAdapterWrapperEvent.Hide)
    })

    private fun emit(event: InterstitialAdapterWrapperEvent) {
        // tryEmit fails only when 64 events are buffered behind a slow subscriber; the event is
        // then logged and lost.
        if (!_event.tryEmit(event)) logger.e("Failed to emit event: $event")
    }

    override fun isAdReady(): Boolean = adapter?.isAdReady() == true

    override suspend fun load(): CXResult<Unit> {
        val adapter = adapter
            ?: return CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toFailure("No interstitial adapter for $networkName")
        // UNDISPATCHED subscribes at once, so an adapter that calls onAdLoaded synchronously
        // inside load still reaches the waiter.
        val result = scope.async(start = CoroutineStart.UNDISPATCHED) {
            event.first { it is InterstitialAdapterWrapperEvent.Load || it is InterstitialAdapterWrapperEvent.Error }
        }
        try {
            adapter.load(AdapterParamsFactory.createLoadParams())
        } catch (e: Exception) {
            // The waiter is cancelled so it doesn't outlive a failed load.
            result.cancel()
            return CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError(e.message, e).toFailure()
        }
        // There is no timeout here; AdLoader's withTimeoutOrNull bounds this wait.
        val event = result.await()
        return if (event is InterstitialAdapterWrapperEvent.Error) event.error.toFailure() else Unit.toSuccess()
    }

    override suspend fun show(activity: Activity?, placement: String?, customData: String?) {
        this.placement = placement
        this.customData = customData
        // With a null activity nothing is shown, but the placement and custom data are already
        // recorded.
        adapter?.show(AdapterParamsFactory.createShowParams(activity ?: return))
    }

    override fun destroy() {
        // Cancelling the scope also cancels a load still waiting in result.await().
        scope.cancel()
        adapter?.destroy()
    }
}
