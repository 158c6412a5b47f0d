package com.zenrolio.foundation.android.advertising.integration.interstitial

/**
 * Interstitials that follow their screen's lifecycle (lost name, written from
 * BaseInterstitialAdsObserver): resume and pause, unless stopped.
 */
abstract class BaseInterstitialAds {
    var stopped: Boolean = false
        protected set

    abstract fun resume()

    abstract fun pause()
}
