package io.cloudx.sdk.internal.ads.nativead

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.internal.renderer.ExternalLinkHandlerImpl
import io.cloudx.sdk.internal.renderer.NoopRendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererTelemetry

/**
 * Native renderer-mode adapter. The `adm` is a native JSON payload that the SDK renders itself.
 * The adm is validated + parsed at construction; [load] immediately delivers a
 * [CloudXRendererNativeAd], whose `prepareForInteraction` does the click wiring + exactly-once
 * impression.
 */
internal class CloudXRendererNativeAdapter(
    private val context: Context,
    adm: String,
    listener: CloudXNativeAdAdapterListener?,
    private val logger: CloudXLogger,
    private val serverExtras: Bundle? = null,
    private val localExtras: Map<String, Any> = emptyMap(),
    private val rendererTelemetry: RendererTelemetry = NoopRendererTelemetry,
) : CloudXNativeAdAdapter() {

    /**
     * Cleared by destroy from any thread. load reads it once into a local so a concurrent destroy
     * cannot null it mid-call.
     */
    @Volatile
    private var listener: CloudXNativeAdAdapterListener? = listener
    private val assets: NativeAdmAssets
    private val skipMedia: Boolean

    @Volatile
    private var nativeAd: CloudXRendererNativeAd? = null

    init {
        // Throws IllegalStateException for an invalid adm, so a failing payload never yields an
        // adapter.
        assets = parseAndValidate(adm)
        // Banner-native creatives render no media view.
        skipMedia = shouldSkipMedia(serverExtras)
    }

    /**
     * Validates [adm] via [parseAndValidateAdm]; on failure logs the error, tracks a
     * `renderer_native_parse_error` event and rethrows.
     */
    private fun parseAndValidate(adm: String): NativeAdmAssets {
        return try {
            parseAndValidateAdm(adm)
        } catch (error: IllegalStateException) {
            logger.e(error.message ?: "CloudX native bid adm validation failed", error)
            // Derived from the cause: a malformed adm is wrapped with the parser error, giving
            // "parse_failure". The no-asset error has no cause, giving "no_renderable_asset".
            val reason = if (error.cause != null) "parse_failure" else "no_renderable_asset"
            rendererTelemetry.track("renderer_native_parse_error", reason)
            throw error
        }
    }

    /** Banner-native detection from the server extras. */
    private fun shouldSkipMedia(serverExtras: Bundle?): Boolean =
        serverExtras?.getBoolean("is_native_banner", false) == true

    /** Idempotent: destroys the rendered ad and drops the listener. */
    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
        listener = null
    }

    override fun load(params: CloudXAdapterLoadParams) {
        // After destroy the listener is null, so load builds no ad and reports nothing.
        val listener = this.listener ?: return
        val loadedAd = CloudXRendererNativeAd(
            context = context,
            assets = assets,
            externalLinkHandler = ExternalLinkHandlerImpl(context),
            onImpression = { listener.onAdImpression() },
            onClicked = { listener.onAdClicked() },
            logger = logger,
            rendererTelemetry = rendererTelemetry,
            skipMedia = skipMedia,
        ).also { nativeAd = it }

        // Deliver synchronously: the media view is built inside the rendered-ad constructor.
        listener.onNativeAdLoaded(loadedAd)
    }

    companion object {
        /**
         * Parses + validates [adm] and returns the parsed [NativeAdmAssets].
         * Throws [IllegalStateException] (with the parser error as cause) for a malformed adm,
         * and [IllegalStateException] without a cause when the adm carries no renderable asset.
         */
        fun parseAndValidateAdm(adm: String): NativeAdmAssets {
            val assets = try {
                NativeAdmParser.parse(adm)
            } catch (e: Exception) {
                // Any parser exception is wrapped so callers handle a single IllegalStateException
                // type.
                throw IllegalStateException("CloudX native bid adm is malformed: ${e.message}", e)
            }

            // Need at least one renderable asset (title, body, image, or CTA).
            val hasRenderableAsset = !assets.title.isNullOrBlank() ||
                    !assets.body.isNullOrBlank() ||
                    !assets.mainImageUrl.isNullOrBlank() ||
                    !assets.callToAction.isNullOrBlank()
            if (!hasRenderableAsset) {
                // error() throws IllegalStateException with no cause, which the telemetry reason
                // relies on.
                error("CloudX native bid carries no renderable asset (no title, body, main image, or CTA)")
            }

            return assets
        }
    }
}
