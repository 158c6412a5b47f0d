package com.zenrolio.foundation.advertising.provider.content

/**
 * What an interstitial unit hears of its ad (lost name, written from
 * InterstitialAdUnitListenerAdapterBase's events).
 */
interface IInterstitialAdUnitListener {
    fun onReceivedAd()

    fun onAdFailure(message: String)

    fun onAdClicked()

    fun onAdShown()

    fun onAdDismissed()

    fun onAdExpired()
}
