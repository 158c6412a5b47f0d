/*
 * Wraps a rewarded ad network adapter: the listener passed to the adapter at construction turns
 * its callbacks into tracker calls and events on a shared flow. `load` subscribes to that flow
 * before dispatching the adapter's load, then suspends until the first Load or Error event and
 * maps it to a `CXResult`. `show` stores placement and custom data, which later click, impression
 * and reward callbacks report together with extras merged from those saved at load. `destroy`
 * cancels the wrapper's main scope before destroying the adapter.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import android.os.Bundle

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.copyExtraInfo
import io.cloudx.sdk.internal.ads.mergeEventExtraInfo
import io.cloudx.sdk.internal.ads.dispatchAdapterOperation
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

internal class RewardedAdapterWrapperImpl(
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    private val adLifecycleTracker: AdLifecycleTracker,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createRewardedAdapter: (CloudXRewardedAdapterListener) -> CloudXRewardedAdapter
) : RewardedAdapterWrapper {

    /**
     * Null until `show` is called; the click, impression and reward callbacks read it.
     */
    private var customData: String? = null

    @Volatile
    private var loadExtraInfo: Bundle? = null

    override var placement: String? = null
        private set

    override val adFormat: CloudXAdFormat = CloudXAdFormat.REWARDED
    override val adValues: Map<String, String> =
        cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)

    private val scope = ThreadUtils.createMainScope("RewardedAdapterWrapper")
    private val logger = CXLogger.forAdUnit("RewardedAdapterWrapper", adUnitId)

    /**
     * With no replay, `tryEmit` drops events when nobody collects and fails only when a slow
     * collector has filled these 64 buffer slots.
     */
    private val _event = MutableSharedFlow<RewardedAdapterWrapperEvent>(extraBufferCapacity = 64)
    /**
     * Holds the most recent adapter error; nothing in this class resets it to null.
     */
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)

    override val event: SharedFlow<RewardedAdapterWrapperEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * Every field the listener touches is declared above this line, so it is already initialized
     * if the adapter calls back while being created.
     */
    private val rewardedAdapter: CloudXRewardedAdapter = createRewardedAdapter(createAdapterListener())

    private fun createAdapterListener() = object : CloudXRewardedAdapterListener {
        override fun onAdLoaded(extraInfo: Bundle?) {
            loadExtraInfo = copyExtraInfo(extraInfo)
            emitEvent(RewardedAdapterWrapperEvent.Load)
        }

        override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
            adLifecycleTracker.trackError(error)
            // The Error event goes out before `lastErrorEvent` is updated, so a collector reacting
            // to it may still read the previous error.
            emitEvent(RewardedAdapterWrapperEvent.Error(error))
            _lastErrorEvent.value = error
        }

        override fun onAdDisplayed(extraInfo: Bundle?) {
            emitEvent(RewardedAdapterWrapperEvent.Show)
        }

        override fun onAdHidden(extraInfo: Bundle?) {
            emitEvent(RewardedAdapterWrapperEvent.Hide)
        }

        override fun onAdClicked(extraInfo: Bundle?) {
            adLifecycleTracker.trackClick(placement, customData, effectiveExtraInfo(extraInfo))
            emitEvent(RewardedAdapterWrapperEvent.Click)
        }

        override fun onAdImpression(extraInfo: Bundle?) {
            adLifecycleTracker.trackImpression(placement, customData, effectiveExtraInfo(extraInfo))
            emitEvent(RewardedAdapterWrapperEvent.Impression)
        }

        override fun onUserRewarded(reward: CloudXReward, extraInfo: Bundle?) {
            adLifecycleTracker.trackReward(reward, placement, customData, effectiveExtraInfo(extraInfo))
            emitEvent(RewardedAdapterWrapperEvent.Reward(reward))
        }
    }

    /**
     * Combines the extras copied at load with those of the current event, so tracking sees both.
     */
    private fun effectiveExtraInfo(eventExtraInfo: Bundle?): Bundle? {
        return mergeEventExtraInfo(loadExtraInfo, eventExtraInfo)
    }

    private fun emitEvent(event: RewardedAdapterWrapperEvent) {
        // `tryEmit` never suspends, so callbacks never block; a full buffer loses the event and
        // only logs it.
        if (!_event.tryEmit(event)) {
            logger.e("Failed to emit event: $event")
        }
    }

    override fun isAdReady(): Boolean = rewardedAdapter.isAdReady

    override suspend fun load(): CXResult<Unit> {
        // Subscribed before loading so that the adapter's Load or Error event is not missed.
        val evtJob = scope.async(start = CoroutineStart.UNDISPATCHED) {
            // Only the first Load or Error completes the wait; Show, Click and other events are
            // skipped.
            event.first { it is RewardedAdapterWrapperEvent.Load || it is RewardedAdapterWrapperEvent.Error }
        }

        dispatchAdapterOperation(rewardedAdapter.loadThreadRequirement) {
            rewardedAdapter.load(AdapterParamsFactory.createLoadParams())
        }

        val event = evtJob.await()
        // An Error event becomes a failure carrying the adapter's error, and a Load event becomes
        // success.
        return if (event is RewardedAdapterWrapperEvent.Error) {
            event.error.toFailure()
        } else {
            Unit.toSuccess()
        }
    }

    override suspend fun show(activity: Activity?, placement: String?, customData: String?) {
        // Set before dispatching `show` so that callbacks fired during display report this
        // placement.
        this.placement = placement
        this.customData = customData
        dispatchAdapterOperation(rewardedAdapter.showThreadRequirement) {
            // A null activity returns from the lambda, so nothing is shown and no event is
            // emitted.
            rewardedAdapter.show(AdapterParamsFactory.createShowParams(activity ?: return@dispatchAdapterOperation))
        }
    }

    override fun destroy() {
        // Cancelling the scope also cancels a pending load's wait, so its `await` throws instead
        // of returning.
        scope.cancel()
        rewardedAdapter.destroy()
    }
}
