package io.cloudx.sdk.internal.renderer.vast

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.renderer.BaseWebView
import io.cloudx.sdk.internal.renderer.RendererError
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererTouchTracker
import io.cloudx.sdk.internal.renderer.installRendererTouchTracking
import io.cloudx.sdk.internal.renderer.loadDataWithDefaultBaseUrl
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Hidden WebView that hosts the VAST video harness ([loadVideoHtml]) and the end-card page
 * ([loadEndCardHtml]). Media requests under [MEDIA_PATH_PREFIX] are answered by
 * [VastMediaRequestHandler].
 */
internal class VastWebView(
    context: Context,
    rendererTelemetry: RendererTelemetry,
    private val timeProvider: TimeProviderService = TimeProviderService(),
) : BaseWebView(context) {

    private val logger = CXLogger.forComponent(TAG)
    private val touchTracker = RendererTouchTracker(timeProvider)
    private val webViewClientImpl = VastWebViewClient(
        logger = logger,
        mediaRequestHandler = VastMediaRequestHandler(File(context.cacheDir, "cloudx_vast")),
        webViewCallback = this::isDestroyed,
        rendererTelemetry = rendererTelemetry,
        touchTracker = touchTracker,
        timeProvider = timeProvider,
    )

    /** Page-loaded state reported by the WebView client. */
    val isPageLoaded = webViewClientImpl.isPageLoaded

    /** Whether the WebView client reported an unrecoverable load error. */
    override val hasUnrecoverableError = webViewClientImpl.hasUnrecoverableError

    /** The most recent unrecoverable load failure, typed for CloudX failure plumbing. */
    val lastLoadError = webViewClientImpl.lastLoadError

    // Time given to OMID to flush before the WebView is destroyed.
    override val omidFlushDelayMs: Long = 3000L

    val isBridgeSupported: Boolean
        get() = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)

    init {
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        settings.apply {
            setSupportZoom(false)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            // File and content URLs stay blocked; local media reaches the page over https through
            // the media handler instead.
            allowFileAccess = false
            allowContentAccess = false
            // Without this, the harness could not start playback from startVideo without a tap.
            mediaPlaybackRequiresUserGesture = false
        }

        setBackgroundColor(Color.BLACK)
        installRendererTouchTracking(touchTracker)
        webViewClient = webViewClientImpl
        // The view starts hidden and stays hidden until something outside this class shows it.
        visibility = View.GONE
    }

    /**
     * Loads the inline-playback harness on the main thread and suspends until the page finishes
     * loading or reports an unrecoverable error.
     */
    suspend fun loadVideoHtml(html: String): CXResult<Unit> = withContext(Dispatchers.Main) {
        try {
            // This is called before the load starts so the client's load state is set before any
            // page event for this load can arrive.
            webViewClientImpl.markPageLoadStarted()
            loadDataWithDefaultBaseUrl(html)
        } catch (throwable: CancellationException) {
            // Cancellation must propagate so the coroutine stops; otherwise the catch below would
            // turn it into a load failure.
            throw throwable
        } catch (throwable: Exception) {
            logger.e("Failed to load VAST harness HTML: $throwable")
            return@withContext RendererError.LoadCallFailed(TAG, throwable).toCloudXError().toFailure()
        }

        // Suspends until either flag turns true. If both are true, the load counts as a success.
        combine(isPageLoaded, hasUnrecoverableError) { loaded, failed -> loaded to failed }
            .first { (loaded, failed) -> loaded || failed }
            .let { (loaded, _) ->
                if (loaded) {
                    return@withContext Unit.toSuccess()
                }
                // Falls back to a generic unrecoverable error when the client recorded no typed
                // failure.
                return@withContext (
                    lastLoadError.value
                        ?: RendererError.UnrecoverableWebViewError(TAG).toCloudXError()
                    ).toFailure()
            }
    }

    /** Loads the end-card page. */
    fun loadEndCardHtml(html: String) {
        // After destroy, load requests are ignored.
        if (isDestroyed) return
        webViewClientImpl.clearPageLoadTiming()
        loadDataWithDefaultBaseUrl(html)
    }

    /** Starts the `<video>` element of the harness. */
    fun startVideo() = runJavaScript("window.__cloudxVast && window.__cloudxVast.start()")

    /** Pauses the `<video>` element of the harness. */
    fun pauseVideo() = runJavaScript("window.__cloudxVast && window.__cloudxVast.pause()")

    /** Resumes the `<video>` element of the harness. */
    fun resumeVideo() = runJavaScript("window.__cloudxVast && window.__cloudxVast.resume()")

    /** Mirrors the renderer mute state onto the `<video>` element. */
    fun setVideoMuted(muted: Boolean) =
        runJavaScript("window.__cloudxVast && window.__cloudxVast.setMuted($muted)")

    /**
     * Installs the SDK message bridge, gated to the app-assets origin. Returns `false` when
     * `WEB_MESSAGE_LISTENER` is unavailable (checked before configuring anything).
     */
    fun registerBridge(bridge: VastBridge): Boolean {
        if (!isBridgeSupported) {
            logger.e("WEB_MESSAGE_LISTENER unsupported; VAST playback events cannot reach the SDK")
            return false
        }
        // Only pages served from the app-assets origin, the same host that mediaUrlFor uses, can
        // post to this bridge.
        WebViewCompat.addWebMessageListener(
            this,
            "CloudXVASTBridge",
            setOf("https://appassets.androidplatform.net"),
        ) { _, message, _, isMainFrame, _ ->
            if (!isMainFrame) {
                // Only the top-level page may drive playback events; messages from embedded frames
                // are dropped.
                logger.w("Ignoring VAST bridge message from subframe")
                return@addWebMessageListener
            }
            // Messages without data are ignored.
            message.data?.let(bridge::postMessage)
        }
        return true
    }

    /**
     * Arms end-card URL navigation interception; a non-null handler resets the touch tracker.
     */
    fun setEndCardNavigationHandler(handler: ((url: String, clickTimestamp: Long) -> Boolean)?) {
        // Arming a handler starts touch tracking fresh, so click timestamps for the end card don't
        // use touches recorded before it.
        if (handler != null) touchTracker.reset()
        webViewClientImpl.setEndCardNavigationHandler(handler)
    }

    /**
     * Calls made after destroy are dropped. The scripts check window.__cloudxVast first, so they
     * do nothing on a page that doesn't define it.
     */
    private fun runJavaScript(js: String) {
        if (isDestroyed) return
        evaluateJavascript(js, null)
    }

    /**
     * Destroy is idempotent, and a second call never reaches super.destroy().
     */
    override fun destroy() {
        if (isDestroyed) {
            return
        }
        isDestroyed = true
        super.destroy()
    }

    private var isDestroyed = false

    companion object {
        const val TAG = "VastWebView"

        /** Requests under this path are answered by [VastMediaRequestHandler]. */
        const val MEDIA_PATH_PREFIX = "/cloudx-vast/"

        /** The URL under which a local media [file] is served. */
        fun mediaUrlFor(file: File): String =
            "https://appassets.androidplatform.net$MEDIA_PATH_PREFIX${file.name}"
    }
}
