/*
 * Adapts an AdMarvelAdWrapper to the BannerAdUnitBase lifecycle. create builds the wrapper, sizes
 * it and attaches the listener adapter, in that order, then passes the wrapper and adapter to the
 * base constructor. Requests, destruction and search modifiers are delegated to the wrapper. pause
 * and resume call the base class first, then forward to the wrapper with its own context cast to
 * Activity.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import adunit.BannerAdUnitBase;

import c0.f.b.c.j.d.BannerHelpers;

import e8.AdSizeDp;

import logging.Logger;
import logging.Logging;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

public class AdMarvelAdUnit extends BannerAdUnitBase
{
    /**
     * One logger shared by all units and passed to the base constructor.
     */
    public static final Logger log = Logging.getLogger("AdMarvelAdUnit");
    /**
     * Kept here as well as in the base, so wrapper-specific calls such as cleanup and requestNewAd
     * need no cast.
     */
    public final AdMarvelAdWrapper adMarvelAdWrapper;

    public AdMarvelAdUnit(AdMarvelAdWrapper adMarvelAdWrapper, AdMarvelAdListenerAdapter adListenerAdapter)
    {
        super(adMarvelAdWrapper, adListenerAdapter, log);
        this.adMarvelAdWrapper = adMarvelAdWrapper;
    }

    /**
     * Order matters here. The wrapper is built first, initializing AdMarvel on first use, and
     * sized with BannerHelpers.setSizeDp. The listener adapter then installs itself on it. The
     * activity must be an Activity because initialization casts it.
     */
    public static AdMarvelAdUnit create(Activity activity, String partnerId, String siteId, AdSizeDp adSize,
        IUserTargetingInformation userTargetingInformation)
    {
		final AdMarvelAdWrapper wrapper = AdMarvelAdWrapper.create(activity, partnerId, siteId, userTargetingInformation);
        BannerHelpers.setSizeDp(wrapper, adSize);

        final AdMarvelAdListenerAdapter adListenerAdapter = new AdMarvelAdListenerAdapter(wrapper);

        return new AdMarvelAdUnit(wrapper, adListenerAdapter);
    }

    @Override
    public void destroyAdView()
    {
        // Releases the view through the wrapper's cleanup.
        adMarvelAdWrapper.cleanup();
    }

    @Override
    public Class<? extends AdUnitConfiguration> getConfigurationClassType()
    {
        return AdMarvelBannerAdUnitConfiguration.class;
    }

    public String getSearchModifier()
    {
        // Delegates to the wrapper, which derives the modifier from whether the targeting data has
        // a location and a known gender.
        return adMarvelAdWrapper.getSearchModifier();
    }

    @Override
    public void internalRequestAd()
    {
        // Each call goes through the wrapper's requestNewAd, which rebuilds the targeting
        // parameters.
        adMarvelAdWrapper.requestNewAd();
    }

    @Override
    public void pause()
    {
        super.pause();
        // create passes an Activity, so the wrapper's context is expected to be one; any other
        // context makes this cast throw ClassCastException.
        adMarvelAdWrapper.pause((Activity)adMarvelAdWrapper.getContext());
    }

    @Override
    public void resume()
    {
        super.resume();
        // Calls the base first, then the wrapper, mirroring pause.
        adMarvelAdWrapper.resume((Activity)adMarvelAdWrapper.getContext());
    }
}
