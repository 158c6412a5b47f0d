package com.zenrolio.foundation.advertising.admarvel;

import adsdk.AdViewMappings;

import c0.f.b.c.j.d.AdNetworkProvider;

import g.e.b.c.l.d.i_2;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

/**
 * Singleton provider; register delegates to the shared instance.
 */
public final class AdMarvelAdProvider implements AdNetworkProvider
{
    public static final AdNetworkProvider instance = new AdMarvelAdProvider();

    public static void register(boolean useTestProviderAds)
    {
        instance.registerProvider(useTestProviderAds);
    }

    @Override
    public void registerProvider(boolean emulateTestEnvironment)
    {
        // When h.f returns true for this configuration, none of the three registrations below
        // happen.
        if (i_2.e(AdMarvelBannerAdUnitConfiguration.class, emulateTestEnvironment))
        {
            return;
        }

        AdUnitConfiguration.registerProvider(AdMarvelBannerAdUnitConfiguration.class,
            AdMarvelAdUnitFactory.class);

        AdViewMappings.registerAdViewMapping(AdMarvelBannerAdUnitConfiguration.class, AdMarvelAdWrapper.class);

        // Package prefixes passed to h.d for this configuration only.
        String[] providerSpecicicIgnoredCheckDomains = new String[] { "com.admarvel", "com.mologiq" };
        i_2.d(AdMarvelBannerAdUnitConfiguration.class, providerSpecicicIgnoredCheckDomains);
    }
}
