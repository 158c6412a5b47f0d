/*
 * Describes a banner ad unit for the provider named in its annotation. It holds a partner id and a
 * fixed display size on top of the superclass's unit id and options. Reconfiguring returns a new
 * instance instead of changing this one.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;
import unnamed.StringUtils;

@AdUnitProvider(name = "AdMarvel")
public class AdMarvelBannerAdUnitConfiguration extends AdUnitConfiguration {
    public final AdSizeDp adSizeDp;
    public final String partnerId;

    public AdMarvelBannerAdUnitConfiguration(String str, String str2, AdSizeDp actualSize) {
        // Uses AdUnitOptions.Default when no options are given.
        this(str, str2, actualSize, AdUnitOptions.Default);
    }

    public AdMarvelBannerAdUnitConfiguration(String str, String str2, AdSizeDp actualSize, AdUnitOptions adUnitOptions) {
        super(str2, adUnitOptions);
        partnerId = str;
        adSizeDp = actualSize;
    }

    @Override
    public AdSizeDp getActualAdSize() {
        return adSizeDp;
    }

    @Override 
    public String getId() {
        // Prefixes the unit id with the provider label, so a unit id "123" gives "AdMarvel 123".
        return StringUtils.concat("AdMarvel ", getAdUnitId());
    }

    public String getPartnerId() {
        return partnerId;
    }

    @Override 
    public AdUnitConfiguration reconfigureWithShowRate(float f, int i) {
        // Copies the partner id, unit id and size unchanged; only the options come from
        // reconfigureWithOptions(f, i).
        return new AdMarvelBannerAdUnitConfiguration(getPartnerId(), getAdUnitId(), adSizeDp, reconfigureWithOptions(f, i));
    }
}
