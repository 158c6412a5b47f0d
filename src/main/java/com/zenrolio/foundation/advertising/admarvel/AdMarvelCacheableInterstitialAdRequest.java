/*
 * Adapts an AdMarvel interstitial to the CacheableInterstitialRequest interface by delegating to a
 * wrapper and to a listener adapter built around that same wrapper. start asks the wrapper for an
 * ad, SDK callbacks reach the listeners added through addListener by way of the adapter, and
 * handleShowAd displays whatever ad the wrapper last received.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.content.Context;

import c0.f.b.c.j.c.f.CacheableInterstitialRequest;
import c0.f.b.c.j.c.f.InterstitialAdReceiver;

import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

public class AdMarvelCacheableInterstitialAdRequest implements CacheableInterstitialRequest {
    public final AdMarvelInterstitialAdWrapper adWrapper;
    public final AdMarvelInterstitialAdListenerAdapter adListenerAdapter;

    public AdMarvelCacheableInterstitialAdRequest(AdMarvelInterstitialAdWrapper adMarvelInterstitialAdWrapper, AdMarvelInterstitialAdListenerAdapter adMarvelInterstitialAdListenerAdapter) {
        this.adWrapper = adMarvelInterstitialAdWrapper;
        this.adListenerAdapter = adMarvelInterstitialAdListenerAdapter;
    }

    /**
     * Builds the wrapper first, which also makes sure the shared AdMarvel setup has run, and then
     * the adapter; the adapter's constructor installs itself on this same wrapper, so both fields
     * must share one wrapper for callbacks to reach the added listeners.
     */
    public static CacheableInterstitialRequest create(Context context, String partnerId, String siteId, IUserTargetingInformation iUserTargetingInformation) {
        AdMarvelInterstitialAdWrapper create = AdMarvelInterstitialAdWrapper.create(context, partnerId, siteId, iUserTargetingInformation);
        return new AdMarvelCacheableInterstitialAdRequest(create, new AdMarvelInterstitialAdListenerAdapter(create));
    }

    @Override
    public void addListener(IInterstitialAdUnitListener iInterstitialAdUnitListener) {
        this.adListenerAdapter.addListener(iInterstitialAdUnitListener);
    }

    @Override
    public void destroy() {
        this.adWrapper.cleanup();
    }

    @Override
    public String getSearchModifier() {
        return this.adWrapper.getSearchModifier();
    }

    @Override
    public void handleReceivedAd(InterstitialAdReceiver receivedListener) {
        // Reports receipt to the given receiver at once; if no ad has actually arrived, a later
        // handleShowAd only logs and displays nothing.
        receivedListener.onReceivedAd();
    }

    @Override
    public void handleShowAd() {
        this.adWrapper.show();
    }

    @Override
    public void start() {
        // Returns right after starting the request; the outcome comes back later through the
        // listeners added with addListener.
        this.adWrapper.requestNewAd();
    }
}
