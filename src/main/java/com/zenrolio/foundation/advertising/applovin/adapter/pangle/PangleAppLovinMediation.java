/*
 * Configures the AppLovin provider with the debug panel flag, then registers three Pangle SDK
 * package names under AppLovinBannerAdUnitConfiguration with AdRegistry: the base package plus its
 * activity and banner sub-packages.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.pangle;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Pangle is a mediation partner for AppLovin.
 */
public final class PangleAppLovinMediation {
    public static final PangleAppLovinMediation INSTANCE = new PangleAppLovinMediation();

    private PangleAppLovinMediation() {
    }

    /**
     * Static entry point, and on every call the provider is set up before the packages are
     * registered.
     */
    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class,
                "com.bytedance.sdk.openadsdk",
                "com.bytedance.sdk.openadsdk.activity",
                "com.bytedance.sdk.openadsdk.component.banner");
    }
}
