/*
 * Wraps a native ad network adapter and turns its callbacks into tracking calls and events. The
 * adapter is built with a listener that records clicks, impressions and errors on the lifecycle
 * tracker, then emits matching events on a shared flow from a main-thread coroutine scope. load()
 * starts collecting that flow, dispatches the adapter's load on the thread the adapter requires,
 * and suspends until a loaded or error event arrives. Extra info from the load callback is kept
 * and merged into later click and impression tracking. destroy() cancels the scope before
 * destroying the adapter.
 */
package io.cloudx.sdk.internal.ads.nativead

import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.copyExtraInfo
import io.cloudx.sdk.internal.ads.dispatchAdapterOperation
import io.cloudx.sdk.internal.ads.mergeEventExtraInfo
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class NativeAdapterWrapperImpl(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val placement: String?,
    private val adLifecycleTracker: AdLifecycleTracker,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createNativeAdapter: (adapterListener: CloudXNativeAdAdapterListener) -> CloudXNativeAdAdapter
) : NativeAdapterWrapper {

    /**
     * Written by the load callback and read when clicks and impressions are tracked, possibly on
     * other threads. It stays null until a load is delivered.
     */
    @Volatile
    private var loadExtraInfo: Bundle? = null

    /**
     * Assigned inside a launched coroutine, so it can still be null for a moment after
     * onNativeAdLoaded returns.
     */
    override var loadedNativeAd: CloudXNativeAd? = null
        private set

    override val adValues: Map<String, String> = cloudXAdValues(
        auctionPayload,
        bidPayload,
        arbiterAuctionPayload,
        arbiterBidPayload
    )

    private val scope = ThreadUtils.createMainScope("NativeAdapterWrapper")
    /**
     * The first argument is the replay count, so a new collector first receives up to the 16 most
     * recent events.
     */
    private val _event = MutableSharedFlow<NativeAdapterWrapperEvent>(16)
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)

    override val event: SharedFlow<NativeAdapterWrapperEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * Declared after the scope and flows so they are already initialized when the listener is
     * created and any callback can run.
     */
    private val nativeAdapter = createNativeAdapter(createAdapterListener())

    private fun createAdapterListener(): CloudXNativeAdAdapterListener {
        return object : CloudXNativeAdAdapterListener {

            /**
             * Lets onAdImpression detect an impression reported before any load callback has
             * arrived.
             */
            @Volatile
            var loadDelivered = false

            override fun onAdClicked(extraInfo: Bundle?) {
                adLifecycleTracker.trackClick(extraInfo = effectiveExtraInfo(extraInfo))
                scope.launch { _event.emit(NativeAdapterWrapperEvent.Click) }
            }

            override fun onAdClosed(extraInfo: Bundle?) {
                scope.launch { _event.emit(NativeAdapterWrapperEvent.Closed) }
            }

            override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
                // The error is tracked at once. The event is emitted first and lastErrorEvent is
                // updated afterwards, in the same coroutine.
                adLifecycleTracker.trackError(error)
                scope.launch {
                    _event.emit(NativeAdapterWrapperEvent.Error(error))
                    _lastErrorEvent.value = error
                }
            }

            override fun onAdExpired(extraInfo: Bundle?) {
                scope.launch { _event.emit(NativeAdapterWrapperEvent.Expired) }
            }

            override fun onAdImpression(extraInfo: Bundle?) {
                if (!loadDelivered) {
                    adLifecycleTracker.trackImpressionBeforeLoad()
                }

                adLifecycleTracker.trackImpression(extraInfo = effectiveExtraInfo(extraInfo))
                scope.launch { _event.emit(NativeAdapterWrapperEvent.Impression(extraInfo)) }
            }

            override fun onNativeAdLoaded(nativeAd: CloudXNativeAd, extraInfo: Bundle?) {
                loadDelivered = true
                // Stored before the coroutine launches, so any click or impression tracked after
                // this callback already merges the load's extra info.
                loadExtraInfo = copyExtraInfo(extraInfo)
                scope.launch {
                    loadedNativeAd = nativeAd
                    _event.emit(NativeAdapterWrapperEvent.NativeAdLoaded(nativeAd, extraInfo))
                }
            }
        }
    }

    private fun effectiveExtraInfo(eventExtraInfo: Bundle?): Bundle? {
        return mergeEventExtraInfo(loadExtraInfo, eventExtraInfo)
    }

    override fun destroy() {
        // The scope is cancelled first, so pending or late callbacks emit no further events while
        // the adapter is destroyed.
        scope.cancel()
        nativeAdapter.destroy()
    }

    override val nativeAd: CloudXNativeAd?
        get() = loadedNativeAd

    override suspend fun load(): CXResult<Unit> {

        // Wait for either NativeAdLoaded or Error
        // Start waiting for the event before starting async load!
        val evtJob = scope.async {
            // Skips click, impression and other events and takes the first loaded or error event.
            // Thanks to replay, an event emitted before collection begins can still match.
            event.first {
                it is NativeAdapterWrapperEvent.NativeAdLoaded
                        || it is NativeAdapterWrapperEvent.Error
            }
        }

        // Start async load
        dispatchAdapterOperation(nativeAdapter.loadThreadRequirement) {
            // Only starts the load. The result arrives later through the listener, which resolves
            // the awaited job.
            nativeAdapter.load(AdapterParamsFactory.createLoadParams())
        }

        // Fail or success.
        return evtJob.await().let { evt ->
            when (evt) {
                is NativeAdapterWrapperEvent.Error -> evt.error.toFailure()
                else -> Unit.toSuccess()
            }
        }
    }

}
