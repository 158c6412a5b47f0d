/*
 * Configures the AppLovin provider with the debug panel flag, then registers three Smaato SDK
 * package names, for core, banner widget and interstitial, under AppLovinBannerAdUnitConfiguration
 * with AdRegistry.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.smaato;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Smaato is a mediation partner for AppLovin.
 */
public final class SmaatoAppLovinMediation {
    public static final SmaatoAppLovinMediation INSTANCE = new SmaatoAppLovinMediation();

    private SmaatoAppLovinMediation() {
    }

    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        // One registerPackages call passes all three names together, after the provider setup
        // above.
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class,
                "com.smaato.sdk.core",
                "com.smaato.sdk.banner.widget",
                "com.smaato.sdk.interstitial");
    }
}
