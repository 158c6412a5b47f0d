/*
 * Tracks one page load in a VastWebView and routes the page's requests. Starting a load resets
 * three state flows and starts a timer. A finished page then reports its load time once and sets
 * the loaded flag, while a main-frame error or a dead render process sets the error state instead.
 * Requests to the asset host under the media prefix are answered from local files. While an
 * end-card handler is set, each navigation goes to it along with the last touch time. Page and
 * error events are ignored once webViewCallback returns true.
 */
package io.cloudx.sdk.internal.renderer.vast

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.renderer.RendererError
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererTouchTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Written from its caller (no first-commit file declares it; VastWebView): the VAST web view's
 * client. It reports the page's load state, answers media requests under
 * [VastWebView.MEDIA_PATH_PREFIX] through [mediaRequestHandler] and hands end-card navigations
 * to the armed handler. Events after the web view is destroyed ([webViewCallback]) are ignored.
 */
internal class VastWebViewClient(
    private val logger: CloudXLogger,
    private val mediaRequestHandler: VastMediaRequestHandler,
    private val webViewCallback: () -> Boolean,
    private val rendererTelemetry: RendererTelemetry,
    private val touchTracker: RendererTouchTracker,
    private val timeProvider: TimeProviderService,
) : WebViewClient() {

    /**
     * These flows are written only in this class and exposed read-only. The loaded and error flags
     * are independent, so an error after the page has finished leaves both true.
     */
    private val pageLoaded = MutableStateFlow(false)
    private val unrecoverableError = MutableStateFlow(false)
    private val loadError = MutableStateFlow<CloudXError?>(null)

    val isPageLoaded: StateFlow<Boolean> = pageLoaded.asStateFlow()
    val hasUnrecoverableError: StateFlow<Boolean> = unrecoverableError.asStateFlow()
    val lastLoadError: StateFlow<CloudXError?> = loadError.asStateFlow()

    @Volatile
    private var loadStartedAtMs: Long? = null

    /**
     * While this is null, shouldOverrideUrlLoading returns false and the WebView navigates
     * normally.
     */
    @Volatile
    private var endCardNavigationHandler: ((url: String, clickTimestamp: Long) -> Boolean)? = null

    /** Resets the load state for a new load and starts timing it. */
    fun markPageLoadStarted() {
        pageLoaded.value = false
        unrecoverableError.value = false
        loadError.value = null
        // Uses uptime, so changes to the wall clock do not skew the measured load time.
        loadStartedAtMs = timeProvider.uptimeMillis()
    }

    /** The next page (the end card) is not timed. */
    fun clearPageLoadTiming() {
        // After this, the next onPageFinished records no timing but still sets the loaded flag.
        loadStartedAtMs = null
    }

    fun setEndCardNavigationHandler(handler: ((url: String, clickTimestamp: Long) -> Boolean)?) {
        endCardNavigationHandler = handler
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (webViewCallback()) return
        // Reported at most once per markPageLoadStarted, because the start time is cleared right
        // after. For example, a start at 1000 and a finish at 1350 report 350 ms; a negative
        // difference is clamped to 0.
        loadStartedAtMs?.let {
            rendererTelemetry.track("renderer_vast_page_load_ms", valueMs = (timeProvider.uptimeMillis() - it).coerceAtLeast(0L))
            loadStartedAtMs = null
        }
        pageLoaded.value = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A failed subresource, such as a tracker image, does not fail the page. Only main-frame
        // errors count, and a null request is ignored.
        if (request?.isForMainFrame != true) return
        fail("${error?.errorCode} ${error?.description}")
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        fail("render process gone")
        // The web view is unusable; returning true keeps the app alive.
        return true
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url ?: return null
        // Another host, a URL with no path, or a path outside the media prefix goes to the
        // network, because null is returned. A path of MEDIA_PATH_PREFIX followed by clip.mp4 is
        // served as clip.mp4.
        if (url.host != MEDIA_HOST) return null
        val path = url.path ?: return null
        if (!path.startsWith(VastWebView.MEDIA_PATH_PREFIX)) return null
        return mediaRequestHandler.handle(path.removePrefix(VastWebView.MEDIA_PATH_PREFIX))
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val handler = endCardNavigationHandler ?: return false
        val url = request?.url?.toString() ?: return false
        // The handler's return value decides whether the WebView cancels the navigation. If no
        // touch has been seen yet, the time passed is 0.
        return handler(url, touchTracker.lastTouchUptimeMs ?: 0L)
    }

    private fun fail(detail: String) {
        // After the web view is gone, no log, telemetry or state change happens.
        if (webViewCallback()) return
        logger.e("VAST WebView failed: $detail")
        rendererTelemetry.track("renderer_vast_webview_error", detail)
        // The error is stored before the flag is raised, so anyone who sees the flag turn true can
        // already read the error.
        loadError.value = RendererError.UnrecoverableWebViewError(VastWebView.TAG, detail).toCloudXError()
        unrecoverableError.value = true
    }

    private companion object {
        /**
         * This is the host that Android's WebViewAssetLoader uses by default.
         */
        const val MEDIA_HOST = "appassets.androidplatform.net"
    }
}
