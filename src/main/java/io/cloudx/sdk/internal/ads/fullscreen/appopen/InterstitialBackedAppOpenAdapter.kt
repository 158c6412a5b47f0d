/*
 * Lets an interstitial adapter stand wherever an app-open adapter is expected. Readiness, load,
 * show and destroy all pass unchanged to the wrapped delegate, so its callbacks and state are the
 * only behaviour.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXAppOpenAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter

internal class InterstitialBackedAppOpenAdapter(
    private val delegate: CloudXInterstitialAdapter,
) : CloudXAppOpenAdapter() {

    override fun isAdReady(): Boolean = delegate.isAdReady()

    override fun load(params: CloudXAdapterLoadParams) = delegate.load(params)

    override fun show(params: CloudXAdapterShowParams) = delegate.show(params)

    /**
     * Destroying the wrapper destroys the delegate, so the delegate must not be reused afterwards.
     */
    override fun destroy() = delegate.destroy()
}
