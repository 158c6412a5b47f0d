/*
 * Describes a Unity banner ad unit by its app string and fixed ad size. It reports that size
 * unchanged and a constant id. Reconfiguring builds a new instance rather than changing this one.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import e8.AdSizeDp as Dimensions

@AdUnitProvider(name = "Unity")
class UnityBannerAdUnitConfiguration(
    private val app: String,
    private val adSizeDp: Dimensions,
    options: AdUnitOptions = AdUnitOptions.Default,
) : AdUnitConfiguration(app, options) {

    override val actualAdSize: Dimensions get() = adSizeDp

    override val id get() = "Unity"

    /**
     * Keeps the same app and size and replaces only the options with ones rebuilt from the new
     * show rate and timeout.
     */
    override fun reconfigureWithShowRate(
        showRate: Float,
        timeoutSeconds: Int,
    ): AdUnitConfiguration = UnityBannerAdUnitConfiguration(
        app,
        adSizeDp,
        options = reconfigureWithOptions(showRate, timeoutSeconds)
    )
}
