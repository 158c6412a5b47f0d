/*
 * Wraps an app-open network adapter. It builds the adapter with a listener that turns the
 * adapter's callbacks into wrapper events on a shared flow, reports errors, impressions and clicks
 * to the lifecycle tracker, and keeps the last error. load() starts waiting for the first Load or
 * Error event before it asks the adapter to load, then maps that event to a success or a failure.
 * show() records the placement and custom data first, so impression and click tracking can use
 * them. destroy() cancels the wrapper's scope, which ends any pending load wait, and then destroys
 * the adapter.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import android.app.Activity
import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAppOpenAdapter
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterListener
import io.cloudx.sdk.internal.CXLogger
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
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Implementation of [AppOpenAdapterWrapper] that wraps a [CloudXAppOpenAdapter].
 *
 * Handles:
 * - Event flow for adapter events
 * - Per-adapter scope for async operations
 * - Lifecycle callback forwarding via [AdLifecycleTracker]
 *
 * @param createAppOpenAdapter Factory lambda to create the adapter. Receives an event listener,
 *   returns the adapter instance.
 */
internal class AppOpenAdapterWrapperImpl(
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    private val adLifecycleTracker: AdLifecycleTracker,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createAppOpenAdapter: (CloudXAppOpenAdapterListener) -> CloudXAppOpenAdapter,
) : AppOpenAdapterWrapper {

    override val adFormat = CloudXAdFormat.APP_OPEN

    override val adValues: Map<String, String> = cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)

    /**
     * Set by show(). Until then, impressions and clicks are tracked with a null placement.
     */
    override var placement: String? = null
    private var customData: String? = null

    /**
     * A main-thread scope for this wrapper. load() waits for events in it, and destroy() cancels
     * it.
     */
    private val scope = ThreadUtils.createMainScope(tag = "AppOpenAdapterWrapper")
    private val logger = CXLogger.forAdUnit("AppOpenAdapterWrapper", adUnitId)

    // Extras captured in onAdLoaded; read later from other adapter callbacks, possibly on other threads.
    @Volatile private var loadExtraInfo: Bundle? = null

    /**
     * Passes the extras saved at load, together with a callback's own extras, to
     * mergeEventExtraInfo. The result goes to impression and click tracking.
     */
    private fun effectiveExtraInfo(eventExtraInfo: Bundle?): Bundle? =
        mergeEventExtraInfo(loadExtraInfo, eventExtraInfo)

    // region Event flow

    private val _event = MutableSharedFlow<AppOpenAdapterWrapperEvent>(extraBufferCapacity = 64)
    /**
     * The flow has no replay, so a collector sees only the events emitted after it subscribes.
     */
    override val event: SharedFlow<AppOpenAdapterWrapperEvent> = _event

    private fun emitEvent(event: AppOpenAdapterWrapperEvent) {
        // tryEmit never suspends. With 64 extra buffer slots, it fails only when a subscriber has
        // fallen that far behind, and the event is then dropped and logged. With no subscribers,
        // events are discarded silently.
        if (!_event.tryEmit(event)) {
            logger.e("Failed to emit event: $event")
        }
    }

    // endregion

    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    /**
     * Holds the most recent adapter error. This class never resets it to null.
     */
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    // region Adapter listener

    private fun createAdapterListener(): CloudXAppOpenAdapterListener {
        return object : CloudXAppOpenAdapterListener {
            override fun onAdLoaded(extraInfo: Bundle?) {
                // Saved before Load is emitted, so the extras are in place for the impression and
                // click callbacks that follow.
                loadExtraInfo = copyExtraInfo(extraInfo)
                emitEvent(AppOpenAdapterWrapperEvent.Load)
            }

            override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
                adLifecycleTracker.trackError(error)
                emitEvent(AppOpenAdapterWrapperEvent.Error(error))
                // Updated after the Error event is emitted, so a collector that reacts to that
                // event may still read the previous error here.
                _lastErrorEvent.value = error
            }

            override fun onAdImpression(extraInfo: Bundle?) {
                adLifecycleTracker.trackImpression(placement, customData, effectiveExtraInfo(extraInfo))
                emitEvent(AppOpenAdapterWrapperEvent.Impression)
            }

            /**
             * Show and Hide are only forwarded as events. The tracker is not called for them.
             */
            override fun onAdDisplayed(extraInfo: Bundle?) {
                emitEvent(AppOpenAdapterWrapperEvent.Show)
            }

            override fun onAdClicked(extraInfo: Bundle?) {
                adLifecycleTracker.trackClick(placement, customData, effectiveExtraInfo(extraInfo))
                emitEvent(AppOpenAdapterWrapperEvent.Click)
            }

            override fun onAdHidden(extraInfo: Bundle?) {
                emitEvent(AppOpenAdapterWrapperEvent.Hide)
            }
        }
    }

    // endregion

    // region Adapter

    private val appOpenAdapter = createAppOpenAdapter(createAdapterListener())

    // endregion

    // region AppOpenAdapterWrapper implementation

    override suspend fun load(): CXResult<Unit> {
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so it is already
        // subscribed before the adapter loads. A Load or Error emitted synchronously inside load()
        // would otherwise be missed.
        val eventDeferred = scope.async(start = CoroutineStart.UNDISPATCHED) {
            // Other events are skipped. If neither Load nor Error arrives, load() stays suspended
            // until the scope is cancelled.
            event.first { it is AppOpenAdapterWrapperEvent.Load || it is AppOpenAdapterWrapperEvent.Error }
        }

        val loadParams = AdapterParamsFactory.createLoadParams()
        dispatchAdapterOperation(appOpenAdapter.loadThreadRequirement) {
            appOpenAdapter.load(loadParams)
        }

        // Example: an adapter that calls onAdError gives a failure carrying that error, and
        // onAdLoaded gives success.
        return when (val e = eventDeferred.await()) {
            is AppOpenAdapterWrapperEvent.Error -> e.error.toFailure()
            else -> Unit.toSuccess()
        }
    }

    override suspend fun show(activity: Activity?, placement: String?, customData: String?) {
        // Stored before show is dispatched, so callbacks fired during show see this call's values.
        this.placement = placement
        this.customData = customData

        dispatchAdapterOperation(appOpenAdapter.showThreadRequirement) {
            // With a null activity, the block returns early and the adapter's show is never
            // called.
            appOpenAdapter.show(AdapterParamsFactory.createShowParams(activity ?: return@dispatchAdapterOperation))
        }
    }

    override fun isAdReady() = appOpenAdapter.isAdReady()

    override fun destroy() {
        // Cancelling the scope first makes a pending load() await throw a cancellation exception
        // before the adapter is torn down.
        scope.cancel()
        appOpenAdapter.destroy()
    }

    // endregion
}
