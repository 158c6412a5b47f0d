/*
 * Holds one AdMarvel banner request as a wrapper view paired with its listener adapter, so it can
 * be built ahead of use and started later. create initializes AdMarvel if needed, builds the
 * wrapper, attaches the listener adapter and sets the size. start sends the request, and listeners
 * added through addListener hear the outcome. handleReceivedAd gives the wrapper view to the
 * receiver.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.content.Context;

import c0.f.b.c.j.c.f.CacheableBannerRequest;
import c0.f.b.c.j.c.f.BannerAdReceiver;
import c0.f.b.c.j.d.BannerHelpers;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

import e8.AdSizeDp;

public class AdMarvelCacheableBannerAdRequest implements CacheableBannerRequest
{
	/**
	 * JSON key for the partner id, read by both the banner and interstitial mediation adapters.
	 */
	public static final String PARTNER_ID_KEY = "partner";
	public final AdMarvelAdWrapper adWrapper;
	public final AdMarvelAdListenerAdapter adListenerAdapter;

	public AdMarvelCacheableBannerAdRequest(AdMarvelAdWrapper adWrapper,
											AdMarvelAdListenerAdapter adListenerAdapter)
	{
		this.adWrapper = adWrapper;
		this.adListenerAdapter = adListenerAdapter;
	}

	public static CacheableBannerRequest create(Context context, String partnerId, String siteId, AdSizeDp size,
												   IUserTargetingInformation userTargetingInformation)
	{
		final AdMarvelAdWrapper wrapper = AdMarvelAdWrapper.create(context, partnerId, siteId,
				userTargetingInformation);
		final AdMarvelAdListenerAdapter listenerAdapter = new AdMarvelAdListenerAdapter(wrapper);
		// Here sizing follows listener installation, and the wrapper stays idle until start is
		// called.
		BannerHelpers.setSizeDp(wrapper, size);
		return new AdMarvelCacheableBannerAdRequest(wrapper, listenerAdapter);
	}

	@Override
	public void addListener(BannerAdUnitListenerAdapterBase.Listener listener)
	{
		// Forwards the listener to the adapter installed on the wrapper, so the wrapper's
		// callbacks reach it.
		adListenerAdapter.setListener(listener);
	}

	@Override
	public void destroy()
	{
		adWrapper.cleanup();
	}

	@Override
	public String getSearchModifier()
	{
		return adWrapper.getSearchModifier();
	}

	@Override
	public void handleReceivedAd(BannerAdReceiver receiver)
	{
		// Passes the wrapper view itself, the same object that destroy cleans up.
		receiver.onReceivedAd(adWrapper);
	}

	@Override
	public void start()
	{
		adWrapper.requestNewAd();
	}
}
