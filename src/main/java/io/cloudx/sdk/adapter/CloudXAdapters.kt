package io.cloudx.sdk.adapter

/*
 * Written from their callers (no first-commit file declares them; FailedInterstitialAdapter,
 * InterstitialBackedAppOpenAdapter and the network adapters extend them): a fullscreen ad of one
 * network, loaded and shown by the SDK.
 */

abstract class CloudXInterstitialAdapter {
    abstract fun isAdReady(): Boolean
    abstract fun load(params: CloudXAdapterLoadParams)
    abstract fun show(params: CloudXAdapterShowParams)
    abstract fun destroy()
}

abstract class CloudXAppOpenAdapter {
    /** The thread the wrapper calls load/show on (written from its caller, AppOpenAdapterWrapperImpl). */
    open val loadThreadRequirement: CloudXAdapterThreadRequirement get() = CloudXAdapterThreadRequirement.MAIN
    open val showThreadRequirement: CloudXAdapterThreadRequirement get() = CloudXAdapterThreadRequirement.MAIN
    abstract fun isAdReady(): Boolean
    abstract fun load(params: CloudXAdapterLoadParams)
    abstract fun show(params: CloudXAdapterShowParams)
    abstract fun destroy()
}

/** Written from its callers (the adapter wrappers): where an adapter's calls must run. */
enum class CloudXAdapterThreadRequirement { MAIN, ANY }

/** Written from its callers (RewardedAdapterWrapperImpl, RewardedManagerFactory): a network's rewarded ad. */
abstract class CloudXRewardedAdapter {
    open val loadThreadRequirement: CloudXAdapterThreadRequirement get() = CloudXAdapterThreadRequirement.MAIN
    open val showThreadRequirement: CloudXAdapterThreadRequirement get() = CloudXAdapterThreadRequirement.MAIN
    abstract val isAdReady: Boolean
    abstract fun load(params: CloudXAdapterLoadParams)
    abstract fun show(params: CloudXAdapterShowParams)
    abstract fun destroy()
}

/** Written from its callers (CloudXRendererNativeAdapter, NativeAdViewBridge): a network's native ad. */
abstract class CloudXNativeAdAdapter {
    /** The thread the wrapper calls load on (written from its caller, NativeAdapterWrapperImpl). */
    open val loadThreadRequirement: CloudXAdapterThreadRequirement get() = CloudXAdapterThreadRequirement.MAIN
    abstract fun load(params: CloudXAdapterLoadParams)
    abstract fun destroy()
}

/** Written from its callers (AdViewAdapterWrapperImpl, AdViewManagerFactory): a network's banner. */
abstract class CloudXAdViewAdapter {
    /** The thread the wrapper calls load on. */
    open fun getLoadThreadRequirement(): CloudXAdapterThreadRequirement = CloudXAdapterThreadRequirement.MAIN
    abstract fun load(params: CloudXAdapterLoadParams)
    /** Called once the loaded view is in the ad view's container. */
    open fun onAttachedToAdViewContainer() = Unit
    abstract fun destroy()
}
