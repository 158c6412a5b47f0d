package io.cloudx.sdk.internal.renderer.mraid

import io.cloudx.sdk.internal.renderer.RendererTelemetry

/**
 * Written from its caller (no first-commit file declares it; MraidAdActivity): what one MRAID
 * fullscreen presentation shows. The close button shows after [closeButtonDelay] ms, or, when
 * [isRewarded], once the reward is earned; [onVisible] runs when the ad is on screen.
 */
internal data class MraidPresentation(
    val webView: MraidWebView,
    val rendererTelemetry: RendererTelemetry,
    val isRewarded: Boolean,
    val closeButtonDelay: Long,
    val onVisible: (() -> Unit)? = null,
)
