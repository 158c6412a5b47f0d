/*
 * Describes an AdMob banner ad unit by id, options and one AdSize, which is either one of three
 * fixed sizes or a smart size built from dp values. The size drives the reported dp size and the
 * id string. Every reconfigure method returns a new configuration that keeps the ad unit id and
 * size and changes only the options.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;

@AdUnitProvider(name = "AdMob")
public class AdMobBannerAdUnitConfiguration extends MediatorAdUnitConfiguration {
    /**
     * Represents supported ad sizes, which can be used in AdMobBannerAdUnitConfiguration.
     */
    public static class AdSize {
        /**
         * A normal ad sized 320x50 dp.
         */
        public static final AdSize BannerAd320x50 = new AdSize(320, 50);


        /**
         * An IAB banner, sized 468x60 dp.
         */
        public static final AdSize BannerAd468x60 = new AdSize(468, 60);

        /**
         * An IAB leaderboard sized 728x90 dp.
         */
        public static final AdSize BannerAd728x90 = new AdSize(728, 90);

        private final int width;

        public int getWidth() {
            return this.width;
        }

        private final int height;

        public int getHeight() {
            return this.height;
        }

        /**
         * True only for sizes from createSmartSize, because the three constants are built with
         * false.
         */
        private final boolean smart;

        public boolean isSmart() {
            return this.smart;
        }

        private AdSize(int width, int height) {
            this(width, height, false);
        }

        private AdSize(int width, int height, boolean smart) {
            this.width = width;
            this.height = height;
            this.smart = smart;
        }
    }

    private final AdSize adSize;

    public static AdSize createSmartSize(AdSizeDp adSizeInDp) {
        // The float dp values are cast to int, which drops the fraction, so a 359.7 x 50.0 dp
        // input gives a 359 x 50 smart size.
        return new AdSize((int) adSizeInDp.width, (int) adSizeInDp.height, true);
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
        // Sizes are compared by reference, so a smart size with the same 320x50 numbers as the
        // constant falls through to the smart branch and gets "AdMob Smart Banner". A null adSize,
        // which the constructor accepts, throws at isSmart.
        if (this.adSize == AdSize.BannerAd320x50)
            return "AdMob Banner";

        if (this.adSize == AdSize.BannerAd468x60)
            return "AdMob IAB Banner";

        if (this.adSize == AdSize.BannerAd728x90)
            return "AdMob IAB Leaderboard";


        if (this.adSize.isSmart())
            return "AdMob Smart Banner";

        return "AdMob Unknown";
    }

    @Override
    public AdUnitConfiguration optimizedForSpace(AdSizeDp maxSpace) {
        // The new configuration keeps the same id and size, and its options come from
        // reconfigureWithSize given this banner's current dp size.
        final AdSizeDp size = getAdSizeInDp();
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), this.adSize, reconfigureWithSize(size));
    }

    @Override
    public MediatorAdUnitConfiguration reconfigureWithName(String name) {
        final AdUnitOptions options = new AdUnitOptions(
                name,
                getShowRate(),
                getSoftTimeoutSeconds(),
                getFixedSizeDp());

        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), this.adSize, options);
    }

    public AdMobBannerAdUnitConfiguration(String adUnitId, AdSize adSize) {
        this(adUnitId, adSize, AdUnitOptions.Default);
    }

    public AdMobBannerAdUnitConfiguration(String adUnitId, AdSize adSize, AdUnitOptions options) {
        super(adUnitId, options);
        this.adSize = adSize;
    }

    private AdSizeDp getAdSizeInDp() {
        return new AdSizeDp(this.adSize.getWidth(), this.adSize.getHeight());
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), this.adSize, reconfigureWithOptions(showRate, softTimeoutSeconds));
    }
}
