package com.zenrolio.foundation.advertising.applovin.configuration

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import e8.AdSizeDp

/**
 * AppLovin MAX's banner unit (lost name, written from the AppLovin provider, its unit factory and
 * the mediation adapters, which read only its ad unit id and use its class as the provider's key).
 */
@AdUnitProvider(name = "AppLovin")
class AppLovinBannerAdUnitConfiguration @JvmOverloads constructor(
    adUnitId: String,
    options: AdUnitOptions = AdUnitOptions.Default,
) : AdUnitConfiguration(adUnitId, options) {

    override val id: String get() = "AppLovin"

    override val actualAdSize: AdSizeDp? get() = null

    override fun reconfigureWithShowRate(showRate: Float, softTimeoutSeconds: Int): AdUnitConfiguration =
        AppLovinBannerAdUnitConfiguration(adUnitId, reconfigureWithOptions(showRate, softTimeoutSeconds))
}
