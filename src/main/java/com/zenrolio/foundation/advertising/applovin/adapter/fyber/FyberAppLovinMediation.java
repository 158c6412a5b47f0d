/*
 * Configures the AppLovin provider with the given debug panel flag and registers one Fyber SDK
 * package name against AppLovinBannerAdUnitConfiguration through AdRegistry.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.fyber;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Fyber is a mediation partner for AppLovin.
 */
public final class FyberAppLovinMediation {
    public static final FyberAppLovinMediation INSTANCE = new FyberAppLovinMediation();

    private FyberAppLovinMediation() {
    }

    /**
     * Each call runs both steps again, the provider setup first and the package registration
     * second.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class, "com.fyber.inneractive.sdk.external");
    }
}
