package io.cloudx.sdk.internal.renderer.vast

/**
 * A parsed VAST response: either an inline ad or a wrapper pointing at another tag URI.
 */
sealed interface VastDocument {
    /**
     * Terminal inline ad.
     */
    data class Inline(
        val ad: VastAd
    ) : VastDocument

    /**
     * Wrapper hop: [adTagUri] is the next document to fetch, [wrapperAd] holds the
     * wrapper's own ad data.
     */
    data class Wrapper(
        val adTagUri: String,
        val wrapperAd: VastAd
    ) : VastDocument
}
