/*
 * Adapts a VAST bid to the rewarded adapter contract. The constructor builds one fullscreen player
 * through VastAdFactory and forwards that player's lifecycle callbacks to the
 * CloudXRewardedAdapterListener. Readiness, loading, showing and teardown go straight to that
 * player. The reward given to the constructor reaches the listener when the player reports
 * completion.
 */
package io.cloudx.sdk.internal.renderer.vast

import android.content.Context
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.bid.PlayerConfig
import io.cloudx.sdk.internal.renderer.FullscreenAd
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.omid.OmidCreativeInfo
import unnamed.VastAdFactory

/**
 * Written from its callers (no first-commit file declares it; unnamed/VastAdFactory's other kind
 * calls [a]): the renderer's rewarded adapter for a CloudX bid's VAST creative, a rewarded
 * [VastFullscreenAd]; the [reward] is earned when the video completes.
 */
internal class VastBidRewarded(
    context: Context,
    adm: String,
    private val reward: CloudXReward,
    playerConfig: PlayerConfig,
    creativeInfo: OmidCreativeInfo,
    telemetry: RendererTelemetry,
    private val listener: CloudXRewardedAdapterListener,
) : CloudXRewardedAdapter() {

    /**
     * The player is built once, when the adapter is constructed, with its own VastWebView. A
     * factory result that is not a FullscreenAd makes the cast throw ClassCastException during
     * construction.
     */
    private val ad = VastAdFactory(context, adm, VastWebView(context, telemetry), playerConfig, creativeInfo, telemetry, 1)
        .invoke(object : FullscreenAd.Listener {
            override fun onLoad() = listener.onAdLoaded()
            override fun onLoadError(error: CloudXError) = listener.onAdError(error)
            // A single show callback produces two listener events: displayed first, then
            // impression.
            override fun onShow() {
                listener.onAdDisplayed()
                listener.onAdImpression()
            }
            override fun onClick() = listener.onAdClicked()
            // VastFullscreenAd calls onComplete only for a rewarded ad whose playback did not
            // report an error, and at most once per player.
            override fun onComplete() = listener.onUserRewarded(reward)
            override fun onHide() = listener.onAdHidden()
        }) as FullscreenAd

    /**
     * The load and show params are ignored.
     */
    override val isAdReady: Boolean get() = ad.isLoaded
    override fun load(params: CloudXAdapterLoadParams) = ad.load()
    override fun show(params: CloudXAdapterShowParams) = ad.show()
    override fun destroy() = ad.destroy()

    /**
     * Builds a VastFullscreenAd with isRewarded set to true, so the player reports completion when
     * its video ends.
     */
    companion object {
        /** The player of a rewarded VAST ad. */
        @JvmStatic
        fun a(
            context: Context,
            markup: String,
            webView: VastWebView,
            playerConfig: PlayerConfig,
            creativeInfo: OmidCreativeInfo,
            telemetry: RendererTelemetry,
            listener: FullscreenAd.Listener,
        ): FullscreenAd = VastFullscreenAd(context, markup, webView, playerConfig, creativeInfo, telemetry, listener, isRewarded = true)
    }
}
