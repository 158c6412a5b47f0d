/*
 * Describes a banner ad unit for the provider named "Vungle": it keeps an app string and a fixed
 * ad size, and passes the app and options up to AdUnitConfiguration. It reports a constant id and
 * answers show-rate changes by building a new instance with adjusted options.
 */
package com.zenrolio.foundation.advertising.vungle;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import e8.AdSizeDp;

import kotlin.jvm.internal.DefaultConstructorMarker;

@AdUnitProvider(name = "Vungle")
public final class VungleBannerAdUnitConfiguration extends AdUnitConfiguration {

    private final String app;
    private final AdSizeDp adSizeDp;

    public VungleBannerAdUnitConfiguration(String app, AdSizeDp adSizeDp, AdUnitOptions options) {
        super(app, options);
        this.app = app;
        this.adSizeDp = adSizeDp;
    }

    // Default-arguments constructor: bit 4 of the mask means options was omitted.
    public VungleBannerAdUnitConfiguration(String str, AdSizeDp adSize, AdUnitOptions adUnitOptions, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        // Other mask bits are ignored, so a mask of 6 still substitutes Default, while a mask of 0
        // passes the given options through even when they are null.
        this(str, adSize, (i10 & 4) != 0 ? AdUnitOptions.Default : adUnitOptions);
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public AdSizeDp getActualAdSize() {
        return adSizeDp;
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public String getId() {
        // The id is constant, so every instance reports the same value whatever its app or size.
        return "Vungle";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float f4, int i10) {
        String str = app;
        AdSizeDp adSize = adSizeDp;
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(f4, i10);
        // Only the options change; app and size carry over, and a new object is returned because
        // both fields are final.
        return new VungleBannerAdUnitConfiguration(str, adSize, reconfigureWithOptions);
    }
}
