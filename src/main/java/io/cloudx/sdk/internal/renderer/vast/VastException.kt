package io.cloudx.sdk.internal.renderer.vast

/** VAST-specific failure carrying the VAST error code. */
internal class VastException(
    val vastErrorCode: Int,
    message: String,
    cause: Throwable? = null,
    /**
     * Wrapper `Error` URLs associated with this failure.
     */
    val wrapperErrorUrls: List<String> = emptyList()
) : RuntimeException(message, cause)
