package io.cloudx.adapter.googlewaterfall

import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterParams

/**
 * Written from its caller (AdapterFactoryResolver loads "io.cloudx.adapter.googlewaterfall.
 * GoogleWaterfallInterstitialFactory" by name; InterstitialManagerFactory creates an adapter
 * for each Google waterfall bid).
 */
internal object GoogleWaterfallInterstitialFactory : CloudXInterstitialAdapterFactory {
    override fun create(params: CloudXInterstitialAdapterParams): CloudXInterstitialAdapter =
        GoogleWaterfallInterstitialAdapter(params.adm, params.serverExtras, params.listener, params.logger)
}
