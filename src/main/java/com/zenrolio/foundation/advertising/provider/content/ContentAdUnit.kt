package com.zenrolio.foundation.advertising.provider.content

import com.zenrolio.foundation.advertising.provider.AdStatusListener
import logging.Logger

/**
 * A network's full-screen unit (lost name, written from AppLovinRewardedAdUnit): loadAd and showAd
 * run the network's load and show; the network reports back through the notify calls, which reach
 * the unit's listener.
 */
abstract class ContentAdUnit(protected val log: Logger) {

    /** What a unit reports to its owner. */
    interface Listener {
        fun onAdLoaded() {}

        fun onAdFailed(error: AdError) {}

        fun onAdDisplayed() {}

        fun onAdDismissed() {}

        fun onUserEarnedReward() {}
    }

    abstract val name: String

    var listener: Listener? = null

    /** Hears the unit's ad status updates (set by the old framework's interstitial factory). */
    var adStatusListener: AdStatusListener? = null

    protected abstract fun internalLoadAd()

    protected abstract fun internalShowAd()

    abstract fun destroyAd()

    abstract fun isAdLoaded(): Boolean

    fun loadAd() = internalLoadAd()

    fun showAd() = internalShowAd()

    protected fun notifyLoaded() {
        log.info("$name loaded")
        listener?.onAdLoaded()
    }

    protected fun notifyFailed(error: AdError) {
        log.info("$name failed: $error")
        listener?.onAdFailed(error)
    }

    protected fun notifyDisplayed() {
        listener?.onAdDisplayed()
    }

    protected fun notifyDismissed() {
        listener?.onAdDismissed()
    }

    protected fun notifyUserEarnedReward() {
        log.info("$name reward earned")
        listener?.onUserEarnedReward()
    }
}
