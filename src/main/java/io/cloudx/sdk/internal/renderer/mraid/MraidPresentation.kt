package io.cloudx.sdk.internal.renderer.mraid

import io.cloudx.sdk.internal.renderer.BaseWebView
import io.cloudx.sdk.internal.renderer.RendererTelemetry

/**
 * Written from its caller (no first-commit file declares it; MraidAdActivity): what one MRAID
 * fullscreen presentation shows. The close button shows after [closeButtonDelay] ms, or, when
 * [isRewarded], once the reward is earned; [onVisible] runs when the ad is on screen. The VAST
 * player (VastFullscreenAd) presents its VastWebView here too.
 */
internal data class MraidPresentation(
    val webView: BaseWebView,
    val rendererTelemetry: RendererTelemetry,
    val isRewarded: Boolean,
    val closeButtonDelay: Long,
    val onVisible: (() -> Unit)? = null,
)
