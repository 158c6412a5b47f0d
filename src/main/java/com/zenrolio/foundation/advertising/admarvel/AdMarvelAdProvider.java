/*
 * Registers the AdMarvel banner configuration with the ad framework, unless AdNetworkRegistry
 * reports it as already configured for the given flag. register goes through the shared singleton.
 * registerProvider maps the configuration class to its unit factory and to the AdMarvelAdWrapper
 * view class. It then records the configuration's package prefixes with AdNetworkRegistry.
 */
package com.zenrolio.foundation.advertising.admarvel;

import adsdk.AdViewMappings;

import c0.f.b.c.j.d.AdNetworkProvider;

import g.e.b.c.l.d.AdNetworkRegistry;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

public final class AdMarvelAdProvider implements AdNetworkProvider
{
    /**
     * Shared instance used by register; it is typed as the interface, so callers see only
     * registerProvider.
     */
    public static final AdNetworkProvider instance = new AdMarvelAdProvider();

    /**
     * Static entry point; useTestProviderAds is passed through unchanged as
     * emulateTestEnvironment.
     */
    public static void register(boolean useTestProviderAds)
    {
        instance.registerProvider(useTestProviderAds);
    }

    @Override
    public void registerProvider(boolean emulateTestEnvironment)
    {
        // When AdNetworkRegistry.alreadyConfigured returns true for this configuration, none of the
        // three registrations below happen.
        if (AdNetworkRegistry.alreadyConfigured(AdMarvelBannerAdUnitConfiguration.class, emulateTestEnvironment))
        {
            return;
        }

        AdUnitConfiguration.registerProvider(AdMarvelBannerAdUnitConfiguration.class,
            AdMarvelAdUnitFactory.class);

        // Links the configuration to AdMarvelAdWrapper as its view class, alongside the factory
        // mapping above.
        AdViewMappings.registerAdViewMapping(AdMarvelBannerAdUnitConfiguration.class, AdMarvelAdWrapper.class);

        // Package prefixes passed to AdNetworkRegistry.registerPackages for this configuration only.
        String[] providerSpecicicIgnoredCheckDomains = new String[] { "com.admarvel", "com.mologiq" };
        AdNetworkRegistry.registerPackages(AdMarvelBannerAdUnitConfiguration.class, providerSpecicicIgnoredCheckDomains);
    }
}
