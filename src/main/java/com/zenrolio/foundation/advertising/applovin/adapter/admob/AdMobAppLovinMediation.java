/*
 * Configures the AppLovin provider with the debug panel flag, then registers three Google ads
 * package names against AdMobBannerAdUnitConfiguration with AdRegistry.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.admob;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.configuration.AdMobBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * AdMob is a mediation partner for AppLovin.
 */
public final class AdMobAppLovinMediation {
    public static final AdMobAppLovinMediation INSTANCE = new AdMobAppLovinMediation();

    private AdMobAppLovinMediation() {
    }

    /**
     * Static, so it needs no INSTANCE, and each call repeats both the provider setup and the
     * registration.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);

        AdRegistry.registerPackages(AdMobBannerAdUnitConfiguration.class, "com.google.ads",
                "com.google.android.gms",
                "com.google.android.gms.ads");
    }
}
