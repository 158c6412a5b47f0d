package com.zenrolio.foundation.advertising.provider.content

/**
 * Turns a network's interstitial callbacks into the unit's events (lost name, written from the
 * AdMarvel and Amazon interstitial listener adapters, which call these members): each event goes
 * to the unit's listener, if one is set.
 */
abstract class InterstitialAdUnitListenerAdapterBase {
    var listener: IInterstitialAdUnitListener? = null

    fun onReceivedAd() {
        listener?.onReceivedAd()
    }

    fun onAdFailure(message: String) {
        listener?.onAdFailure(message)
    }

    fun onAdClicked() {
        listener?.onAdClicked()
    }

    fun onAdShown() {
        listener?.onAdShown()
    }

    fun onAdDismissed() {
        listener?.onAdDismissed()
    }

    fun onAdExpired() {
        listener?.onAdExpired()
    }
}
