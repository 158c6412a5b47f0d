package com.zenrolio.foundation.advertising.configuration

import e8.AdSizeDp

/**
 * The in-house ad unit's configuration (lost name, written from InHouseProviderInitializer, which
 * registers InHouseAdUnitFactory for it); "InHouse" is the unit name the ad usage logger knows.
 */
class InHouseAdUnitConfiguration(adUnitId: String, options: AdUnitOptions) : AdUnitConfiguration(adUnitId, options) {

    override val id: String = "InHouse"

    override val actualAdSize: AdSizeDp? get() = fixedSizeDp

    override fun reconfigureWithShowRate(showRate: Float, softTimeoutSeconds: Int): AdUnitConfiguration =
        InHouseAdUnitConfiguration(adUnitId, reconfigureWithOptions(showRate, softTimeoutSeconds))
}
