/*
 * Configures a banner ad unit for the "Vungle" provider, keeping an app string and a fixed size
 * that it returns as the actual ad size.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import e8.AdSizeDp

@AdUnitProvider(name = "Vungle")
class VungleBannerAdUnitConfiguration(
    private val app: String,
    private val adSizeDp: AdSizeDp,
    options: AdUnitOptions = AdUnitOptions.Default,
) : AdUnitConfiguration(app, options) {

    /**
     * Same value as the AdUnitProvider annotation name.
     */
    override val id: String
        get() = "Vungle"

    override val actualAdSize: AdSizeDp
        get() = adSizeDp

    /**
     * Expression body building a new instance with the same app and size and options rebuilt from
     * showRate and showCount.
     */
    override fun reconfigureWithShowRate(
        showRate: Float,
        showCount: Int,
    ): AdUnitConfiguration = VungleBannerAdUnitConfiguration(
        app,
        adSizeDp,
        reconfigureWithOptions(
            showRate,
            showCount,
        )
    )
}
