package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.internal.bid.PlayerConfig
import io.cloudx.sdk.internal.renderer.omid.OmidCreativeInfo
import io.cloudx.sdk.internal.renderer.vast.VastBidInterstitial
import io.cloudx.sdk.internal.renderer.vast.VastBidRewarded

/*
 * Written from their callers (no first-commit file declares them; AdapterFactoryResolver registers
 * them): the SDK's own renderer, which serves CloudX bids itself (no network adapter), as the
 * CloudX network's initializer and its banner, interstitial and rewarded factories.
 */

internal object CloudXRendererInitializer : CloudXAdapterInitializer

internal object CloudXRendererAdViewFactory {
    /**
     * Written from its caller (AdViewManagerFactory): the renderer's banner adapter for a CloudX
     * bid's non-native creative. As with the interstitial, the renderer's banner containers are not
     * in the first commit: the adapter made reports that, so the bid's load fails and the next bid
     * is tried.
     */
    fun create(
        context: android.content.Context,
        adm: String,
        adapterListener: io.cloudx.sdk.adapter.CloudXAdViewAdapterListener,
        creativeType: CreativeType,
        telemetry: RendererTelemetry,
        rawBidId: String,
        adomain: List<String>?,
    ): io.cloudx.sdk.adapter.CloudXAdViewAdapter {
        telemetry.track("renderer_unavailable", creativeType.name)
        val error = io.cloudx.sdk.CloudXError(
            io.cloudx.sdk.CloudXErrorCode.ADAPTER_INTERNAL_ERROR, "No CloudX renderer for ${creativeType.name} creatives",
        )
        return object : io.cloudx.sdk.adapter.CloudXAdViewAdapter() {
            override fun load(params: io.cloudx.sdk.adapter.CloudXAdapterLoadParams) = adapterListener.onAdError(error)
            override fun destroy() = Unit
        }
    }
}

internal object CloudXRendererInterstitialFactory {
    /**
     * Written from its caller (InterstitialManagerFactory): the renderer's fullscreen adapter for a
     * CloudX bid's creative. A VAST creative plays in the VAST player ([VastBidInterstitial]). The
     * renderer's MRAID/HTML interstitial containers are not in the first commit, so for those the
     * adapter made reports that error: the load of such a bid fails and the next bid is tried.
     */
    fun create(
        context: android.content.Context,
        payload: String,
        listener: io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener,
        creativeType: CreativeType,
        playerConfig: org.json.JSONObject?,
        rendererTelemetry: RendererTelemetry,
        bidId: String,
        adomain: List<String>?,
    ): io.cloudx.sdk.adapter.CloudXInterstitialAdapter {
        if (creativeType == CreativeType.VAST) {
            return VastBidInterstitial(
                context, payload, PlayerConfig.from(playerConfig), OmidCreativeInfo(bidId, adomain), rendererTelemetry, listener,
            )
        }
        rendererTelemetry.track("renderer_unavailable", creativeType.name)
        return io.cloudx.sdk.internal.ads.fullscreen.appopen.FailedInterstitialAdapter(
            listener,
            io.cloudx.sdk.CloudXErrorCode.ADAPTER_INTERNAL_ERROR.let { io.cloudx.sdk.CloudXError(it, "No CloudX renderer for ${creativeType.name} creatives") },
        )
    }
}

internal object CloudXRendererRewardedFactory {
    /**
     * Written from its caller (RewardedManagerFactory): the renderer's rewarded adapter for a
     * CloudX bid's creative. A VAST creative plays in the VAST player ([VastBidRewarded]); as with
     * the interstitial, the MRAID/HTML containers are not in the first commit: for those the adapter
     * made reports that, so the bid's load fails and the next bid is tried.
     */
    fun create(
        context: android.content.Context,
        adm: String,
        reward: io.cloudx.sdk.CloudXReward,
        listener: io.cloudx.sdk.adapter.CloudXRewardedAdapterListener,
        creativeType: CreativeType,
        playerConfig: org.json.JSONObject?,
        telemetry: RendererTelemetry,
        creativeId: String,
        advertiserDomain: List<String>?,
    ): io.cloudx.sdk.adapter.CloudXRewardedAdapter {
        if (creativeType == CreativeType.VAST) {
            return VastBidRewarded(
                context, adm, reward, PlayerConfig.from(playerConfig), OmidCreativeInfo(creativeId, advertiserDomain), telemetry, listener,
            )
        }
        telemetry.track("renderer_unavailable", creativeType.name)
        val error = io.cloudx.sdk.CloudXError(
            io.cloudx.sdk.CloudXErrorCode.ADAPTER_INTERNAL_ERROR, "No CloudX renderer for ${creativeType.name} creatives",
        )
        return object : io.cloudx.sdk.adapter.CloudXRewardedAdapter() {
            override val isAdReady: Boolean get() = false
            override fun load(params: io.cloudx.sdk.adapter.CloudXAdapterLoadParams) = listener.onAdError(error)
            override fun show(params: io.cloudx.sdk.adapter.CloudXAdapterShowParams) = listener.onAdError(error)
            override fun destroy() = Unit
        }
    }
}
