package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.adapter.CloudXAdapterInitializer

/*
 * Written from their callers (no first-commit file declares them; AdapterFactoryResolver registers
 * them): the SDK's own renderer, which serves CloudX bids itself (no network adapter), as the
 * CloudX network's initializer and its banner, interstitial and rewarded factories.
 */

internal object CloudXRendererInitializer : CloudXAdapterInitializer

internal object CloudXRendererAdViewFactory

internal object CloudXRendererInterstitialFactory {
    /**
     * Written from its caller (InterstitialManagerFactory): the renderer's fullscreen adapter for a
     * CloudX bid's creative. The renderer's interstitial adapters (its VAST player and MRAID/HTML
     * containers) are not in the first commit, so the adapter made reports that error: the load
     * of such a bid fails and the next bid is tried.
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
        rendererTelemetry.track("renderer_unavailable", creativeType.name)
        return io.cloudx.sdk.internal.ads.fullscreen.appopen.FailedInterstitialAdapter(
            listener,
            io.cloudx.sdk.CloudXErrorCode.ADAPTER_INTERNAL_ERROR.let { io.cloudx.sdk.CloudXError(it, "No CloudX renderer for ${creativeType.name} creatives") },
        )
    }
}

internal object CloudXRendererRewardedFactory
