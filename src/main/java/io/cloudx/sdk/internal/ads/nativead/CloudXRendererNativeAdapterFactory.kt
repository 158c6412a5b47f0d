/*
 * Builds one CloudXRendererNativeAdapter per create call from the request's fields, giving every
 * adapter this factory's shared telemetry.
 */
package io.cloudx.sdk.internal.ads.nativead

import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterFactory
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterParams
import io.cloudx.sdk.internal.renderer.NoopRendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererTelemetry

/**
 * Factory for [CloudXRendererNativeAdapter].
 */
internal class CloudXRendererNativeAdapterFactory(
    private val rendererTelemetry: RendererTelemetry = NoopRendererTelemetry,
) : CloudXNativeAdAdapterFactory() {
    /**
     * The adapter parses the adm in its constructor, so a malformed adm, or one with no title,
     * body, main image or CTA, makes this throw IllegalStateException.
     */
    override fun create(params: CloudXNativeAdAdapterParams): CloudXNativeAdAdapter =
        CloudXRendererNativeAdapter(
            context = params.context,
            adm = params.adm,
            listener = params.listener,
            logger = params.logger,
            serverExtras = params.serverExtras,
            localExtras = params.localExtras,
            rendererTelemetry = rendererTelemetry,
        )
}
