package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode

/**
 * Written from its callers (no first-commit file declares it; VastWebView, VastWebViewClient): a
 * renderer failure, raised by the component [tag], as a CloudX error.
 */
internal sealed class RendererError(val tag: String, val message: String, val cause: Throwable? = null) {

    /** The WebView's load call itself threw. */
    class LoadCallFailed(tag: String, cause: Throwable) : RendererError(tag, "Load call failed", cause)

    /** The page failed to load, or its renderer process is gone. */
    class UnrecoverableWebViewError(tag: String, detail: String? = null) :
        RendererError(tag, "Unrecoverable WebView error" + (detail?.let { ": $it" } ?: ""))

    fun toCloudXError(): CloudXError = CloudXError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR, "$tag: $message", cause)
}
