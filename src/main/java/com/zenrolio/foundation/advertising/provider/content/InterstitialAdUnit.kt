package com.zenrolio.foundation.advertising.provider.content

import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.InterstitialAds
import logging.Logger

/**
 * A network's interstitial (lost name, written from AppLovinInterstitialAdUnit): loadAd and showAd
 * run the network's load and show; the network reports back through the notify calls, which reach
 * the load's callback and the show's listener.
 */
abstract class InterstitialAdUnit(
    protected val log: Logger,
    protected val adExecutionContext: IAdExecutionContext,
) {
    abstract val name: String

    private var onLoaded: ((AdError?) -> Unit)? = null
    private var showListener: InterstitialAds.OnAdShowListener? = null

    open fun getMediatedAdName(): String = ""

    protected abstract fun internalLoadAd()

    protected abstract fun internalShowAd()

    abstract fun destroyAd()

    abstract fun isAdLoaded(): Boolean

    /** Loads the ad; onResult gets null once it is loaded, else the error. */
    fun loadAd(onResult: (AdError?) -> Unit) {
        onLoaded = onResult
        internalLoadAd()
    }

    fun showAd(listener: InterstitialAds.OnAdShowListener) {
        showListener = listener
        if (isAdLoaded()) internalShowAd() else listener.onError("Ad is not loaded", info())
    }

    private fun info() = InterstitialAds.AdInfo(getMediatedAdName().ifEmpty { name }, false)

    fun notifyLoaded() {
        log.info("$name loaded")
        onLoaded?.invoke(null)
        onLoaded = null
    }

    fun notifyFailed(error: AdError) {
        log.info("$name failed: $error")
        onLoaded?.invoke(error)
        onLoaded = null
        showListener?.onError(error.name, info())
    }

    fun notifyDisplayed() {
        showListener?.onDisplay(info())
    }

    fun notifyDismissed() {
        showListener?.onDismiss(info())
        showListener = null
    }
}
