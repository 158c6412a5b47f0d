/*
 * Configures the AppLovin provider with the debug panel flag, then registers three Mintegral SDK
 * package names under AppLovinBannerAdUnitConfiguration with AdRegistry: the base package and two
 * of its sub-packages.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.mintegral;

import com.zenrolio.foundation.advertising.applovin.AppLovinAdProvider;
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration;

import ads.AdRegistry;

/**
 * Mintegral is a mediation partner for AppLovin.
 */
public final class MintegralAppLovinMediation {
    public static final MintegralAppLovinMediation INSTANCE = new MintegralAppLovinMediation();

    private MintegralAppLovinMediation() {
    }

    public static final void configure(boolean showDebugPanel) {
        AppLovinAdProvider.configure(showDebugPanel);
        // All three names go to AdRegistry in one call, in the order listed.
        AdRegistry.registerPackages(AppLovinBannerAdUnitConfiguration.class,
                "com.mbridge.msdk",
                "com.mbridge.msdk.interstitialvideo.out",
                "com.mbridge.msdk.out");
    }
}
