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
    abstract fun isAdReady(): Boolean
    abstract fun load(params: CloudXAdapterLoadParams)
    abstract fun show(params: CloudXAdapterShowParams)
    abstract fun destroy()
}
