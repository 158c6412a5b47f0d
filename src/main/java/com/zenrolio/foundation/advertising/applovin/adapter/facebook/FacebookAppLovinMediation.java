/*
 * Configures the AppLovin provider with the debug panel flag, then registers one Facebook ads
 * package name against AppLovinBannerAdUnitConfiguration through AdRegistry.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.facebook;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Facebook Audience Network is a mediation partner for AppLovin.
 */
public final class FacebookAppLovinMediation {
    public static final FacebookAppLovinMediation INSTANCE = new FacebookAppLovinMediation();

    private FacebookAppLovinMediation() {
    }

    /**
     * Static, so callers use it directly rather than through INSTANCE, and the provider setup
     * always runs before the package is registered.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);

        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class, "com.facebook.ads");
    }
}
