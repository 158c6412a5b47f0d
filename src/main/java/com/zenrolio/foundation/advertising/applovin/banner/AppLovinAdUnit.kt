/*
 * Adapts the MAX banner wrapper and its listener adapter to BannerAdUnitBase, which receives the
 * wrapper's view, the adapter and a class-level logger. Requests go through internalRequestAd. On
 * a blacklisted device it reports a simulated failure through the same listener instead of
 * loading.
 */
package com.zenrolio.foundation.advertising.applovin.banner

import adunit.BannerAdUnitBase
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import device.DeviceBlacklist
import logging.LogFactory
import logging.LogLevel

internal class AppLovinAdUnit(
    private val adUnitWrapper: AppLovinAdWrapper,
    private val adListenerAdapter: AppLovinAdListenerAdapter
) : BannerAdUnitBase(adUnitWrapper.adView, adListenerAdapter, log) {

    override fun destroyAdView() {
        adUnitWrapper.destroyAd()
    }

    override fun internalRequestAd() {
        if (DeviceBlacklist.isBlacklisted()) {
            // Nothing is requested from AppLovin, but callers still see the failure path.
            adListenerAdapter.simulateAdFailure("Failed because the device is blacklisted")
        }
        else {
            adUnitWrapper.loadAd()
        }
    }

    override fun getConfigurationClassType(): Class<out AdUnitConfiguration> = AppLovinBannerAdUnitConfiguration::class.java

    companion object {
        /**
         * The logger lives in the companion object because the superclass constructor call needs
         * it before any instance property exists.
         */
        private val log = LogFactory.getLogger("AppLovinAdUnit", LogLevel.Info)
    }
}
