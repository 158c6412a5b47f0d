package io.cloudx.sdk.internal.renderer.vast

/**
 * Immutable state for the VAST renderer container UI.
 */
internal data class VastContainerUiState(
    val countdownSeconds: Int? = null,
    val countdownFraction: Float = 1f,
    val skipVisible: Boolean = false,
    val closeVisible: Boolean = false,
    val ctaVisible: Boolean = false,
    val videoClickEnabled: Boolean = false,
    val endCardTapEnabled: Boolean = false
)
