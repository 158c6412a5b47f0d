/*
 * Wraps a fullscreen VAST player as an interstitial adapter and translates the player's listener
 * callbacks into the SDK adapter listener's events. The player is built once at construction
 * through VastAdFactory with kind 0. Load, show, readiness and destroy all delegate to that single
 * player, so isAdReady stays false until its load succeeds.
 */
package io.cloudx.sdk.internal.renderer.vast

import android.content.Context
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.bid.PlayerConfig
import io.cloudx.sdk.internal.renderer.FullscreenAd
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.omid.OmidCreativeInfo
import unnamed.VastAdFactory

/**
 * Written from its callers (no first-commit file declares it; unnamed/VastAdFactory's kind 0 calls
 * [a]): the renderer's interstitial adapter for a CloudX bid's VAST creative, a [VastFullscreenAd]
 * whose events it hands to the SDK's [listener].
 */
internal class VastBidInterstitial(
    context: Context,
    adm: String,
    playerConfig: PlayerConfig,
    creativeInfo: OmidCreativeInfo,
    telemetry: RendererTelemetry,
    private val listener: CloudXInterstitialAdapterListener,
) : CloudXInterstitialAdapter() {

    /**
     * The web view is created here from the same context and telemetry and handed to the player.
     * The cast throws at construction if the factory returns anything other than a FullscreenAd.
     */
    private val ad = VastAdFactory(context, adm, VastWebView(context, telemetry), playerConfig, creativeInfo, telemetry, 0)
        .invoke(object : FullscreenAd.Listener {
            override fun onLoad() = listener.onAdLoaded()
            override fun onLoadError(error: CloudXError) = listener.onAdError(error)
            // One show callback yields both the displayed and the impression events, in that
            // order.
            override fun onShow() {
                listener.onAdDisplayed()
                listener.onAdImpression()
            }
            override fun onClick() = listener.onAdClicked()
            // Completion has no matching interstitial adapter event, so it is ignored.
            override fun onComplete() = Unit
            override fun onHide() = listener.onAdHidden()
        }) as FullscreenAd

    override fun isAdReady(): Boolean = ad.isLoaded
    /**
     * The load parameters are ignored, because the player only resolves the markup it was given at
     * construction.
     */
    override fun load(params: CloudXAdapterLoadParams) = ad.load()
    override fun show(params: CloudXAdapterShowParams) = ad.show()
    override fun destroy() = ad.destroy()

    companion object {
        /** The player of an interstitial VAST ad. */
        @JvmStatic
        fun a(
            context: Context,
            markup: String,
            webView: VastWebView,
            playerConfig: PlayerConfig,
            creativeInfo: OmidCreativeInfo,
            telemetry: RendererTelemetry,
            listener: FullscreenAd.Listener,
        ): FullscreenAd = VastFullscreenAd(context, markup, webView, playerConfig, creativeInfo, telemetry, listener, isRewarded = false)
    }
}
