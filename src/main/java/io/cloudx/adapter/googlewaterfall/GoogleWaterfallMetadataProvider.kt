package io.cloudx.adapter.googlewaterfall

import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.initialization.AdapterMetadata

/**
 * Written from its callers (AdapterMetadataResolver's producers; AdapterFactoryResolver refuses a
 * network "with no MetadataProvider"): what the Google waterfall adapter tells about itself. It is
 * built with this SDK, so it names the SDK's own version and adapter API.
 */
internal object GoogleWaterfallMetadataProvider : () -> AdapterMetadata? {
    override fun invoke(): AdapterMetadata {
        val build = BuildInfoProvider()
        return AdapterMetadata(
            networkName = AdNetwork.GoogleWaterfall.networkName,
            adapterVersion = build.sdkVersion,
            networkSdkVersion = null,
            minimumSdkVersion = build.sdkVersion,
            minimumSdkVersionCode = build.sdkVersionCode,
            adapterApiVersion = build.adapterApiVersion,
        )
    }
}
