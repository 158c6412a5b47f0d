package io.cloudx.sdk.internal.ads.nativead

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.CloudXNativeAdImage
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.internal.common.ViewabilityTracker
import io.cloudx.sdk.internal.renderer.ExternalLinkHandler
import io.cloudx.sdk.internal.renderer.NoopRendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererClickUrlPolicy
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.toLogUrlSummary
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * [CloudXNativeAd] impl for the CloudX Renderer native path. Wraps the parsed [NativeAdmAssets]
 * and implements the public [prepareForInteraction] contract. Exposes the accessible subset
 * (title/body/advertiser/CTA/rating/icon) plus a media view built from the main image URL;
 * `isVideoContent` stays false. The ad fires [onImpression] and [onClicked] itself.
 *
 * Impression contract: until the impression has fired, every [prepareForInteraction] call creates
 * a fresh [ViewabilityTracker] observing the container and fires [onImpression] exactly ONCE when
 * the tracker reports a qualified impression. Once fired, later calls only rebind the click views.
 * Click → resolve the link URL and deliver [onClicked] unconditionally, so the click signal reaches
 * the partner even when no external URL is reachable.
 */
internal class CloudXRendererNativeAd(
    context: Context,
    private val assets: NativeAdmAssets,
    private val externalLinkHandler: ExternalLinkHandler,
    private val onImpression: () -> Unit,
    private val onClicked: () -> Unit,
    private val logger: CloudXLogger,
    private val rendererTelemetry: RendererTelemetry = NoopRendererTelemetry,
    /**
     * True for a banner-style native creative: no media view is built for it.
     */
    private val skipMedia: Boolean = false,
    createMediaView: (Context, String) -> View = { ctx, url -> NativeMediaWebView(ctx, url) },
    private val createViewabilityTracker: (View, CoroutineScope) -> ViewabilityTracker = { view, trackerScope ->
        io.cloudx.sdk.internal.common.createViewabilityTracker(view, trackerScope)
    },
) : CloudXNativeAd {

    // Written inside the impression coroutine and read by later prepareForInteraction calls. It is
    // never reset, so once the impression has fired, rebinding never starts a new tracker.
    @Volatile
    private var impressionFired = false

    private var impressionJob: Job? = null
    // Held weakly so the ad does not keep a publisher's view hierarchy alive after it leaves the
    // screen.
    private var boundContainer: WeakReference<CloudXNativeAdView>? = null
    private var clickListener: View.OnClickListener? = null
    private var installedMediaView: View? = null

    // Accessible subset from the parsed adm (null → the wrapped view shows nothing for that asset;
    // the partner still clicks + receives impression/click callbacks). A blank icon URL yields no icon.
    override val title: String? = assets.title
    override val body: String? = assets.body
    override val advertiser: String? = assets.advertiser
    override val callToAction: String? = assets.callToAction
    override val starRating: Double? = assets.starRating
    override val icon: CloudXNativeAdImage? = assets.iconUrl
        ?.takeUnless { it.isBlank() }
        ?.let { CloudXNativeAdImage(uri = Uri.parse(it)) }
    override val mainImage: CloudXNativeAdImage? = null

    private val scope = ThreadUtils.createMainScope("CloudXRendererNativeAd")
    private var installedClickableViews: List<WeakReference<View>> = emptyList()

    override val isExpired: Boolean = false

    /**
     * The media view built once in `init` from the adm main image URL, destroyed in [destroy].
     * Null when there is no allowed media URL or media is skipped.
     */
    override val mediaView: View? get() = installedMediaView

    override val isVideoContent: Boolean = false

    override val mediaContentAspectRatio: Float = 0f

    override val optionsView: View? = null

    private var viewabilityTracker: ViewabilityTracker? = null

    init {
        // Build the native media view once from the adm image slot, scheme-gated by
        // `RendererClickUrlPolicy.toImageUrl`; a blocked or missing media URL leaves [mediaView] null.
        val mediaUrl = if (skipMedia) null else assets.mainImageUrl?.takeUnless { it.isBlank() }
        if (mediaUrl != null) {
            // The policy-returned string, not the raw adm value, is what the media view loads.
            val safe = RendererClickUrlPolicy.toImageUrl(mediaUrl)
            if (safe == null) {
                logger.w("Native ad main image URL (${toLogUrlSummary(mediaUrl)}) is not an allowed scheme — not rendering media view")
                rendererTelemetry.track("renderer_native_image_rejected", "disallowed_scheme")
            } else {
                installedMediaView = createMediaView(context, safe)
            }
        }
    }

    override fun prepareForInteraction(clickableViews: List<View>, container: ViewGroup): Boolean {
        // Guard against use-after-destroy: once [scope] is cancelled, report failure.
        if (!scope.isActive) {
            logger.w("prepareForInteraction called after destroy — ignoring")
            return false
        }
        val shell = container as? CloudXNativeAdView
        // Release the previously bound container when moving to a different one.
        val previous = boundContainer?.get()
        // Compared by identity: rebinding to the same container must not release it, which would
        // clear its renderedNativeAd and could hide its media slot.
        if (previous != null && previous !== shell) {
            releaseContainerBinding(previous)
        }

        // A container that is not a CloudXNativeAdView stores null here, so later releases skip it
        // and isStillBoundTo treats it as bound.
        boundContainer = shell?.let { WeakReference(it) }

        // Replaced only after the previous container was released, so the old views' listeners
        // were already cleared from the old list.
        installedClickableViews = clickableViews.map { WeakReference(it) }
        val listener = ensureClickListener()
        clickableViews.forEach { it.setOnClickListener(listener) }

        // Fire exactly once: idempotent across re-entrant prepareForInteraction calls.
        if (impressionFired) return true
        // Drops any earlier tracker and pending job first, so only the most recently prepared
        // container can qualify the impression.
        destroyViewabilityTracker()
        val tracker = createViewabilityTracker(container, scope).also { viewabilityTracker = it }
        impressionJob = scope.launch {
            // Suspends until the first qualified emission. Cancelling impressionJob or the scope
            // ends the wait without firing.
            tracker.qualifiedImpression.first()
            // Re-check after the suspension so a racing call cannot deliver a second impression.
            if (impressionFired) return@launch
            // Suppress the impression once this ad is no longer the one bound to the tracked container.
            if (!isStillBoundTo(container)) {
                logger.d("Skipping impression — container no longer bound to this ad")
                return@launch
            }
            impressionFired = true
            onImpression()
        }
        return true
    }

    /**
     * Idempotent: cancels the scope and the viewability tracking, removes and destroys the media
     * view and releases the bound container.
     */
    fun destroy() {
        // Cancelling first makes handleClick and prepareForInteraction bail out on scope.isActive.
        // It also cancels the impression job launched in this scope.
        scope.cancel()
        destroyViewabilityTracker()

        // Detached before destroy. Only a WebView media view is destroyed; any other view is just
        // removed from its parent.
        installedMediaView?.let { media ->
            (media.parent as? ViewGroup)?.removeView(media)
            (media as? WebView)?.destroy()
        }
        installedMediaView = null

        // With installedMediaView already null, the parent check in releaseContainerBinding always
        // hides the container's media slot.
        releaseContainerBinding(boundContainer?.get())
        boundContainer = null

        installedClickableViews = emptyList()
        clickListener = null
    }

    private fun destroyViewabilityTracker() {
        // Nulled so repeated destroy or re-prepare calls do nothing.
        impressionJob?.cancel(); impressionJob = null
        viewabilityTracker?.destroy(); viewabilityTracker = null
    }

    /**
     * Single click handler shared by every clickableView. Fires [onClicked]
     * unconditionally and dispatches the link URL to [externalLinkHandler] only
     * when it passes the [RendererClickUrlPolicy] scheme allowlist; null/blank/disallowed-
     * scheme links warn and skip the navigation, but the partner click is still delivered.
     */
    private fun ensureClickListener(): View.OnClickListener {
        // Built once and reused, so every clickable view across calls shares one listener.
        return clickListener ?: View.OnClickListener {
            handleClick()
        }.also { clickListener = it }
    }

    private fun handleClick() {
        // Clicks after destroy deliver neither navigation nor onClicked.
        if (!scope.isActive) return
        val raw = assets.linkUrl
        val safeUrl = raw?.let { RendererClickUrlPolicy.toExternalUrl(it) }
        if (safeUrl == null) {
            if (raw.isNullOrBlank()) {
                logger.w("Native ad clicked but link.url is missing — not navigating")
            } else {
                logger.w("Native ad clicked but link.url (${toLogUrlSummary(raw)}) is not an allowed scheme — not navigating")
            }
        } else {
            externalLinkHandler(safeUrl)
                .onFailure { e -> logger.e("Failed to open native ad click URL (${toLogUrlSummary(safeUrl)})", e) }
        }
        // Runs after the navigation attempt whether the URL was missing, rejected or failed to
        // open.
        onClicked()
    }

    private fun releaseContainerBinding(container: CloudXNativeAdView?) {
        // Only release a container this ad still owns; another ad's binding is left untouched.
        if (container != null && container.renderedNativeAd === this) {
            installedClickableViews
                .mapNotNull { it.get() }
                .forEach { it.setOnClickListener(null) }

            // Clearing this makes isStillBoundTo false for this container, which suppresses a
            // still-pending impression.
            container.renderedNativeAd = null

            // Hide the media slot unless it still holds this ad's media view.
            val mediaGroup = container.mediaContentViewGroup
            if (mediaGroup != null && installedMediaView?.parent !== mediaGroup) {
                mediaGroup.visibility = View.GONE
            }
        }
    }

    /** Whether [container] still binds to this ad; a container that is not a [CloudXNativeAdView] counts as bound. */
    private fun isStillBoundTo(container: ViewGroup): Boolean =
        (container as? CloudXNativeAdView)?.let { it.renderedNativeAd === this } ?: true
}
