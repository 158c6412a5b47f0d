package com.zenrolio.foundation.advertising.provider.content

/**
 * Turns a network's interstitial callbacks into the unit's events (lost name, written from the
 * AdMarvel and Amazon interstitial listener adapters and the AdMarvel request, which call these
 * members): each event goes to every listener added.
 */
abstract class InterstitialAdUnitListenerAdapterBase {
    private val listeners = mutableListOf<IInterstitialAdUnitListener>()

    fun addListener(listener: IInterstitialAdUnitListener) {
        listeners += listener
    }

    fun onReceivedAd() {
        listeners.forEach { it.onReceivedAd() }
    }

    fun onAdFailure(message: String) {
        listeners.forEach { it.onAdFailure(message) }
    }

    fun onAdClicked() {
        listeners.forEach { it.onAdClicked() }
    }

    fun onAdShown() {
        listeners.forEach { it.onAdShown() }
    }

    fun onAdDismissed() {
        listeners.forEach { it.onAdDismissed() }
    }

    fun onAdExpired() {
        listeners.forEach { it.onAdExpired() }
    }
}
