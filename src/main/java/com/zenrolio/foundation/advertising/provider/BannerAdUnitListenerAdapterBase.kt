package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.mediation.AdStatus

/**
 * Turns a network's banner callbacks into the unit's events (lost name, written from the networks'
 * listener adapters, which call these members): each event goes to the unit's listener, if one is
 * set; the status of each mediated network is kept by configuration class and network name.
 */
abstract class BannerAdUnitListenerAdapterBase {
    /** What the unit hears of its banner. */
    interface Listener {
        fun onReceivedAd()

        fun onAdFailure(message: String)

        fun onAdClicked()

        fun onAdCollapsed()

        fun onAdExpanded()
    }

    var listener: Listener? = null

    val mediatedProviderStatuses = mutableMapOf<Pair<Class<out AdUnitConfiguration>, String>, AdStatus>()

    fun setMediatedProviderStatus(configurationClass: Class<out AdUnitConfiguration>, providerName: String, status: AdStatus) {
        mediatedProviderStatuses[configurationClass to providerName] = status
    }

    fun onReceivedAd() {
        listener?.onReceivedAd()
    }

    fun onAdFailure(message: String) {
        listener?.onAdFailure(message)
    }

    /** A failure that no network reported (the unit made no request). */
    fun simulateAdFailure(message: String) = onAdFailure(message)

    fun onAdClicked() {
        listener?.onAdClicked()
    }

    fun onAdCollapsed() {
        listener?.onAdCollapsed()
    }

    @JvmOverloads
    fun onAdExpanded(source: Any? = null) {
        listener?.onAdExpanded()
    }
}
