package io.cloudx.sdk.adapter

/*
 * Written from their callers (no first-commit file declares them; AdapterFactoryResolver finds
 * them by class name in each network's adapter package, AdapterFactories keeps them by network):
 * a network adapter's entry points. Their members come in with the code that calls them.
 */

interface CloudXAdapterInitializer {
    /** Starts the network's adapter with its init data from the config (AdapterInitializerService). */
    fun initialize(params: CloudXAdapterInitParams) = Unit
}

interface CloudXAdapterBidRequestExtrasProvider {
    /** The extras this network adds to a bid request (AdapterBidRequestExtrasCollector asks). */
    suspend fun getBidRequestExtras(context: android.content.Context, initData: android.os.Bundle): Map<String, Any?>?
}

/** Written from its caller (AdViewManagerFactory): makes a network's banner adapter. */
interface CloudXAdViewAdapterFactory {
    fun create(params: CloudXAdViewAdapterParams): CloudXAdViewAdapter
}

interface CloudXInterstitialAdapterFactory {
    fun create(params: CloudXInterstitialAdapterParams): CloudXInterstitialAdapter?
}

interface CloudXAppOpenAdapterFactory {
    fun create(params: CloudXAppOpenAdapterParams): CloudXAppOpenAdapter
}

interface CloudXRewardedAdapterFactory {
    fun create(params: CloudXRewardedAdapterParams): CloudXRewardedAdapter
}

/** Written from its callers (CloudXRendererNativeAdapterFactory, AdViewManagerFactory): makes a network's native adapter. */
abstract class CloudXNativeAdAdapterFactory {
    abstract fun create(params: CloudXNativeAdAdapterParams): CloudXNativeAdAdapter
}
