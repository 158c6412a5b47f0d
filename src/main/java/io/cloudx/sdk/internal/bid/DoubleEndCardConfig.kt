package io.cloudx.sdk.internal.bid

/**
 * Written from its caller (no first-commit file declares it; VastEndCardController reads it): a
 * bid's "double end card" after the video, the advertised app's name and icon, a call-to-action
 * text and the click-through target.
 */
data class DoubleEndCardConfig(
    val appName: String?,
    val appIconUrl: String?,
    val ctaText: String?,
    val clickThrough: String?,
)
