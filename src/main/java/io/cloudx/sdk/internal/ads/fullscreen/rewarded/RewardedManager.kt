/*
 * Exposes one rewarded ad unit to publishers by passing load, readiness, show, extra parameters
 * and destroy straight to a FullscreenAdManager set up for the rewarded format. Listener
 * assignments are copied to that manager too. Adapter events flow back through mapAdapterEvent,
 * which turns them into fullscreen events and delivers rewards itself.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager

internal class RewardedManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<RewardedAdapterWrapper>,
    showConfirmationTimeoutMs: Long = FullscreenAdManager.SHOW_CONFIRMATION_TIMEOUT_MS
) : CloudXRewardedAd {

    /**
     * eventAdapter points at mapAdapterEvent, which reads listener when each event arrives, so
     * rewards go to whichever listener is set at that moment rather than one captured at
     * construction.
     */
    val fullscreenAdManager = FullscreenAdManager(
        tag = "RewardedManager",
        adUnitId = adUnitId,
        adFormat = CloudXAdFormat.REWARDED,
        adLoader = adLoader,
        eventAdapter = ::mapAdapterEvent,
        showConfirmationTimeoutMs = showConfirmationTimeoutMs
    )

    override fun load() = fullscreenAdManager.load()
    override fun isAdReady(): Boolean = fullscreenAdManager.isAdReady()
    override fun show(activity: Activity, placement: String?, customData: String?) =
        fullscreenAdManager.show(activity, placement, customData)

    override var listener: CloudXRewardedListener? = null
        set(value) {
            // The backing field is kept because mapAdapterEvent calls onUserRewarded on this
            // listener directly, while the copy on fullscreenAdManager serves the shared
            // callbacks.
            field = value
            fullscreenAdManager.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            fullscreenAdManager.revenueListener = value
        }

    override fun setExtraParameter(key: String, value: Any?) =
        fullscreenAdManager.setExtraParameter(key, value)

    override fun destroy() = fullscreenAdManager.destroy()

    /** Maps rewarded-specific adapter events to CloudX ad events. */
    internal fun mapAdapterEvent(event: RewardedAdapterWrapperEvent, ad: CloudXAd): FullscreenAdEvent? = when (event) {
        RewardedAdapterWrapperEvent.Show -> FullscreenAdEvent.Show
        is RewardedAdapterWrapperEvent.Click -> FullscreenAdEvent.Click
        RewardedAdapterWrapperEvent.Hide -> FullscreenAdEvent.Hide
        RewardedAdapterWrapperEvent.Impression -> FullscreenAdEvent.Impression
        is RewardedAdapterWrapperEvent.Error -> FullscreenAdEvent.Error(event.error)
        is RewardedAdapterWrapperEvent.Reward -> {
            // Rewards skip the shared manager: the listener is called here and null is returned so
            // no fullscreen event is emitted; with no listener set the reward is dropped.
            listener?.onUserRewarded(ad, event.reward)
            null
        }
        else -> null
    }
}
