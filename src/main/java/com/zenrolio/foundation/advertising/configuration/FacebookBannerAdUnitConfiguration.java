/*
 * Describes a Facebook banner ad unit by id, options and one of four AdSize values, mapping the
 * chosen value to a dp size and an id string. The constructor refuses a null size, so the lookups
 * below always have a value to switch on. Reconfiguring the show rate returns a new configuration
 * with the same id and size.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;

@AdUnitProvider(name = "Facebook")
public class FacebookBannerAdUnitConfiguration extends AdUnitConfiguration {
    public enum AdSize {
        Banner320x50, BannerHeight50, BannerHeight90, BannerInterstitial
    }

    private final AdSize adSize;

    /**
     * A maxSize.height of 90 or more picks BannerHeight90. Anything smaller, such as 89.5, picks
     * BannerHeight50. The other two sizes are never chosen here.
     */
    public static AdSize selectBestSize(AdSizeDp maxSize) {
        if (maxSize.height >= 90.0f)
            return AdSize.BannerHeight90;

        return AdSize.BannerHeight50;
    }

    @Override
    public AdSizeDp getActualAdSize() {
        return getAdSizeInDp();
    }

    public AdSize getAdSize() {
        return this.adSize;
    }

    @Override
    public String getId() {
        if (this.adSize == AdSize.Banner320x50)
            return "Facebook ad 320x50";
        if (this.adSize == AdSize.BannerHeight50)
            return "Facebook ad Height 50";
        if (this.adSize == AdSize.BannerHeight90)
            return "Facebook ad Height 90";
        if (this.adSize == AdSize.BannerInterstitial)
            return "Facebook ad Interstitial";

        return "Facebook Unknown";
    }

    public FacebookBannerAdUnitConfiguration(String adUnitId, AdSize adSize) {
        this(adUnitId, adSize, AdUnitOptions.Default);
    }

    public FacebookBannerAdUnitConfiguration(String adUnitId, AdSize adSize, AdUnitOptions options) {
        super(adUnitId, options);
        // An UnsupportedOperationException, not a NullPointerException, signals the null size, and
        // it is thrown after the superclass constructor has run.
        if (adSize == null)
            throw new UnsupportedOperationException("Cannot have null ad size");

        this.adSize = adSize;
    }

    private AdSizeDp getAdSizeInDp() {
        // Banner320x50 and BannerHeight50 both report the 320x50 dp size, and BannerHeight90
        // reports 600x90. BannerInterstitial has no case, so it reaches the null return and
        // getActualAdSize gives null for it.
        switch (this.adSize) {
            case Banner320x50:
                return AdUnitConfiguration.ADSIZE_320x50;

            case BannerHeight50:
                return AdUnitConfiguration.ADSIZE_320x50;

            case BannerHeight90:
                return AdUnitConfiguration.ADSIZE_600x90;
        }

        return null;
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
        return new FacebookBannerAdUnitConfiguration(getAdUnitId(), this.adSize, reconfigureWithOptions(showRate, softTimeoutSeconds));
    }
}
