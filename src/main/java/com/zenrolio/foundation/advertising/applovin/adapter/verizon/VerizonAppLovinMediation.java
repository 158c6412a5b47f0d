/*
 * Configures the AppLovin provider with the debug panel flag, then registers three Verizon ads
 * package names under AppLovinBannerAdUnitConfiguration with AdRegistry: the base package and its
 * interstitial and inline placement sub-packages.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.verizon;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Verizon Media Network is a mediation partner for AppLovin.
 */
public final class VerizonAppLovinMediation {
    public static final VerizonAppLovinMediation INSTANCE = new VerizonAppLovinMediation();

    private VerizonAppLovinMediation() {
    }

    /**
     * Static, so it is called on the class, and each call repeats the provider setup and the
     * registration.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class,
                "com.verizon.ads",
                "com.verizon.ads.interstitialplacement",
                "com.verizon.ads.inlineplacement");
    }
}
