/*
 * Configures a banner ad unit for the "Fyber" provider, keeping an app string and a fixed size
 * that it returns as the actual ad size.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import e8.AdSizeDp

@AdUnitProvider(name = "Fyber")
class FyberBannerAdUnitConfiguration(
    private val app: String,
    private val adSizeDp: AdSizeDp,
    options: AdUnitOptions = AdUnitOptions.Default,
) : AdUnitConfiguration(app, options) {
    /**
     * Same string as the AdUnitProvider annotation name.
     */
    override val id: String
        get() = "Fyber"

    override val actualAdSize: AdSizeDp
        get() = adSizeDp

    /**
     * Returns a new instance carrying over app and size; only the options are rebuilt from the
     * show rate and count, so the result replaces this configuration.
     */
    override fun reconfigureWithShowRate(
        showRate: Float,
        showCount: Int,
    ): AdUnitConfiguration {
        return FyberBannerAdUnitConfiguration(
            app,
            adSizeDp,
            reconfigureWithOptions(
                showRate,
                showCount
            ),
        )
    }
}
