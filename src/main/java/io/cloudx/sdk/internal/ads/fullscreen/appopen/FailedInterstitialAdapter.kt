/*
 * Acts as an interstitial adapter that can never hold an ad. Load and show each report the error
 * given at construction to the listener, and destroy has nothing to release.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener

internal class FailedInterstitialAdapter(
    private val listener: CloudXInterstitialAdapterListener,
    private val error: CloudXError,
) : CloudXInterstitialAdapter() {

    /**
     * Always false, so no readiness check ever passes.
     */
    override fun isAdReady(): Boolean = false

    override fun load(params: CloudXAdapterLoadParams) {
        listener.onAdError(error)
    }

    override fun show(params: CloudXAdapterShowParams) {
        listener.onAdError(error)
    }

    override fun destroy() {
    }
}
