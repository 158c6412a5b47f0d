/*
 * Configures a banner ad unit for the "AmazonAps" provider, keeping the app string and a fixed
 * size that it reports as the actual ad size.
 */
package com.zenrolio.foundation.advertising.admob.adapter.amazon

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import e8.AdSizeDp

@AdUnitProvider(name = "AmazonAps")
class AmazonApsBannerAdUnitConfiguration(
    private val app: String,
    private val adSizeDp: AdSizeDp,
    options: AdUnitOptions = AdUnitOptions.Default,
) : AdUnitConfiguration(app, options) {
    /**
     * Matches the name in the AdUnitProvider annotation.
     */
    override val id: String
        get() = "AmazonAps"

    override val actualAdSize: AdSizeDp
        get() = adSizeDp

    /**
     * Builds a fresh configuration with the same app and size, taking only the options from
     * reconfigureWithOptions, so callers must keep the returned object.
     */
    override fun reconfigureWithShowRate(
        showRate: Float,
        showCount: Int,
    ): AdUnitConfiguration {
        return AmazonApsBannerAdUnitConfiguration(
            app,
            adSizeDp,
            reconfigureWithOptions(
                showRate,
                showCount,
            ),
        )
    }
}
