package io.cloudx.sdk.internal.renderer.vast

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.PlayerConfig
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.renderer.ExternalLinkHandlerImpl
import io.cloudx.sdk.internal.renderer.FullscreenAd
import io.cloudx.sdk.internal.renderer.RendererClickUrlPolicy
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.mraid.MraidAdActivity
import io.cloudx.sdk.internal.renderer.mraid.MraidPresentation
import io.cloudx.sdk.internal.renderer.omid.OmidCreativeInfo
import io.cloudx.sdk.internal.renderer.vast.endcard.VastEndCardController
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Written from its callers (no first-commit file declares it; VastBidInterstitial and
 * VastBidRewarded build it through unnamed/VastAdFactory): the renderer's VAST player. [load]
 * resolves the bid's VAST [markup] and loads the video page into [webView]; [show] presents the
 * web view fullscreen through [MraidAdActivity] (the close button shows at the skip offset, else
 * after the video's duration; a rewarded ad's once the video completes), plays the video, fires the
 * ad's trackers, opens click-throughs outside the app and shows the end card after the video.
 * [creativeInfo] is only held (no OM SDK in the build).
 */
internal class VastFullscreenAd(
    private val context: Context,
    private val markup: String,
    private val webView: VastWebView,
    private val playerConfig: PlayerConfig,
    private val creativeInfo: OmidCreativeInfo,
    private val telemetry: RendererTelemetry,
    private val listener: FullscreenAd.Listener,
    private val isRewarded: Boolean,
) : FullscreenAd {

    private val scope = ThreadUtils.createMainScope(TAG)
    private val httpClient = CloudXHttpClient.gzipInstance(context)
    private val tracker = VastEventTracker(httpClient, scope, telemetry)
    private var ad: VastAd? = null
    private var mediaUrl: String? = null
    private var completed = false
    private var playbackFailed = false

    override var isLoaded: Boolean = false
        private set

    override fun load() {
        scope.launch {
            val resolved = VastWrapperResolver(VastParser(), httpClient).resolve(markup)
            if (resolved is CXResult.Failure) {
                (resolved.error.cause as? VastException)?.let { tracker.fireError(it.wrapperErrorUrls, it.vastErrorCode, null) }
                listener.onLoadError(resolved.error)
                return@launch
            }
            val vastAd = (resolved as CXResult.Success).value.ad
            val media = vastAd.linear.mediaFiles.let { files -> files.firstOrNull { it.mimeType == "video/mp4" } ?: files.firstOrNull() }
            if (media == null) {
                tracker.fireError(vastAd.errorUrls, 403, null)
                listener.onLoadError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError("VAST ad has no media file"))
                return@launch
            }
            ad = vastAd
            mediaUrl = media.url
            // Registered before the page loads, so the page gets the bridge object. Without it no
            // playback event reaches the player: a rewarded ad could never be earned nor closed.
            if (!webView.registerBridge(VastBridge(::onMessage)) && isRewarded) {
                listener.onLoadError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError("VAST bridge unsupported"))
                return@launch
            }
            when (val page = webView.loadVideoHtml(videoHtml(media.url))) {
                is CXResult.Failure -> listener.onLoadError(page.error)
                is CXResult.Success -> {
                    isLoaded = true
                    listener.onLoad()
                }
            }
        }
    }

    override fun show() {
        val vastAd = ad ?: return
        scope.launch {
            MraidAdActivity.show(
                context,
                MraidPresentation(webView, telemetry, isRewarded, closeDelayMs(vastAd.linear), onVisible = { onVisible(vastAd) }),
            )
            track(VastTrackingEvent.CLOSE_LINEAR)
            listener.onHide()
        }
    }

    private fun onVisible(vastAd: VastAd) {
        MraidAdActivity.markCreativeReady()
        tracker.fireImpressions(vastAd.impressionUrls, macros())
        track(VastTrackingEvent.CREATIVE_VIEW)
        listener.onShow()
        webView.startVideo()
    }

    /** The video page's messages: its tracking events by their VAST names, "click" and "error". */
    private fun onMessage(type: String, message: JSONObject) {
        val vastAd = ad ?: return
        when (type) {
            "click" -> click(vastAd.linear.clickThroughUrl, vastAd.linear.clickTrackingUrls)
            "error" -> {
                tracker.fireError(vastAd.errorUrls, 405, mediaUrl)
                if (!completed) playbackFailed = true
                onVideoEnded(vastAd)
            }
            else -> VastTrackingEvent.fromXmlName(type)?.let {
                track(it)
                if (it == VastTrackingEvent.COMPLETE) onVideoEnded(vastAd)
            }
        }
    }

    /** The close button shows, a rewarded ad's reward is earned unless playback failed, and the end card (if any) shows. */
    private fun onVideoEnded(vastAd: VastAd) {
        if (completed) return
        completed = true
        if (isRewarded && !playbackFailed) listener.onComplete()
        MraidAdActivity.markCloseAllowed()
        val card = VastEndCardController(
            vastAd, playerConfig.doubleEndCard,
            context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels,
        ).cardAt(0) ?: return
        tracker.fireTrackingEvent(VastTrackingEvent.CREATIVE_VIEW, card.creativeViewUrls, macros())
        webView.setEndCardNavigationHandler { url, _ ->
            click(card.clickThroughUrl ?: url, card.clickTrackingUrls)
            true
        }
        webView.loadEndCardHtml(card.html)
    }

    private fun click(url: String?, trackingUrls: List<String>) {
        val target = url?.let(RendererClickUrlPolicy::toExternalUrl) ?: return
        tracker.fireClickTrackings(trackingUrls, macros())
        g(context, target, null).onFailure { CXLogger.w(TAG, "Click-through not opened: $it") }
        listener.onClick()
    }

    private fun track(event: VastTrackingEvent) {
        val urls = ad?.linear?.trackingEvents?.get(event).orEmpty()
        tracker.fireTrackingEvent(event, urls, macros())
    }

    private fun macros() = VastMacroValues(null, mediaUrl, null, null)

    private fun closeDelayMs(linear: VastLinear): Long = when (val skip = linear.skipOffset) {
        is VastSkipOffset.Time -> skip.ms
        is VastSkipOffset.Percent -> (linear.durationMs ?: 0L) * skip.percent / 100
        null -> linear.durationMs ?: 0L
    }

    override fun destroy() {
        scope.cancel()
        webView.destroy()
    }

    companion object {
        private const val TAG = "VastFullscreenAd"

        /** The player's lambda under the R8 name ProxyFunction0 14 calls: its current macro values (guessed). */
        @JvmStatic
        fun a(ad: VastFullscreenAd): VastMacroValues = ad.macros()

        /**
         * The click-through lambda (MultiActionFunction's last kind): opens [url] outside the app;
         * the flag is not read.
         */
        /** The player's event tracker over [scope] (CallbackDispatcher kind 15). */
        @JvmStatic
        fun h(context: Context, telemetry: RendererTelemetry, scope: CoroutineScope): VastEventTracker =
            VastEventTracker(CloudXHttpClient.gzipInstance(context), scope, telemetry)

        @JvmStatic
        fun g(context: Context, url: String, @Suppress("UNUSED_PARAMETER") flag: Boolean?): Result<Unit> =
            ExternalLinkHandlerImpl(context)(url)

        /**
         * The video page: a `<video>` of [url], driven by VastWebView's `window.__cloudxVast` calls,
         * that posts its start, quartiles, completion, taps and errors to the CloudXVASTBridge.
         */
        private fun videoHtml(url: String): String = """
            <!doctype html>
            <html><head><meta name="viewport" content="width=device-width, initial-scale=1, user-scalable=no">
            <style>html,body{margin:0;width:100%;height:100%;background:#000;overflow:hidden;}video{width:100%;height:100%;object-fit:contain;}</style>
            </head><body><video id="v" playsinline preload="auto" src="${VastEndCardController.htmlEscape(url)}"></video>
            <script>
            (function(){
              var v=document.getElementById('v'), started=false;
              var q=[[.25,'firstQuartile'],[.5,'midpoint'],[.75,'thirdQuartile']];
              function post(t){ if(window.CloudXVASTBridge) CloudXVASTBridge.postMessage(JSON.stringify({type:t})); }
              window.__cloudxVast={start:function(){v.play();},pause:function(){v.pause();},resume:function(){v.play();},setMuted:function(m){v.muted=m;}};
              v.addEventListener('playing',function(){ if(!started){started=true;post('start');} });
              v.addEventListener('timeupdate',function(){ while(q.length&&v.duration&&v.currentTime>=q[0][0]*v.duration) post(q.shift()[1]); });
              v.addEventListener('ended',function(){post('complete');});
              v.addEventListener('error',function(){post('error');});
              v.addEventListener('click',function(){post('click');});
            })();
            </script></body></html>
        """.trimIndent()
    }
}
