/*
 * Configures the AppLovin provider with the debug panel flag, then registers the single InMobi SDK
 * package name under AppLovinBannerAdUnitConfiguration with AdRegistry.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.inmobi;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * InMobi is a mediation partner for AppLovin.
 */
public final class InMobiAppLovinMediation {
    public static final InMobiAppLovinMediation INSTANCE = new InMobiAppLovinMediation();

    private InMobiAppLovinMediation() {
    }

    /**
     * The private constructor leaves INSTANCE as the one object, but this method is static and
     * needs no instance.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class, "com.inmobi.sdk");
    }
}
