/*
 * Lists the events a fullscreen ad reports: an error that carries its CloudXError, click,
 * impression, hide and show.
 */
package io.cloudx.sdk.internal.ads.fullscreen

import io.cloudx.sdk.CloudXError

internal sealed interface FullscreenAdEvent {
    data class Error(val error: CloudXError) : FullscreenAdEvent
    data object Click : FullscreenAdEvent
    data object Impression : FullscreenAdEvent
    data object Hide : FullscreenAdEvent
    data object Show : FullscreenAdEvent
}
