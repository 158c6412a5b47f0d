/*
 * Wraps one Facebook InterstitialAd as a request that can be kept until it is shown. create builds
 * the SDK ad for a placement, start loads it with the shared ListenerAdapter attached as the SDK's
 * listener, and handleShowAd shows it. The adapter passes each SDK callback on to every listener
 * added through addListener, whether it was added before or after start.
 */
package com.zenrolio.foundation.advertising.facebook;

import android.content.Context;

import c0.f.b.c.j.c.f.CacheableInterstitialRequest;
import c0.f.b.c.j.c.f.InterstitialAdReceiver;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnitListenerAdapterBase;

/**
 * A Facebook interstitial request that can be kept until it is shown (lost name, written from
 * FacebookAdmobInterstitialAdapter): start loads the placement's interstitial, handleShowAd shows
 * it; the SDK's callbacks become the unit's events.
 */
public class FacebookCacheableInterstitialAdRequest implements CacheableInterstitialRequest {
    private final InterstitialAd interstitialAd;
    /**
     * A single adapter per request holds the listener list and is handed to the SDK at load, so
     * every added listener hears this ad's callbacks.
     */
    private final ListenerAdapter listenerAdapter = new ListenerAdapter();

    private FacebookCacheableInterstitialAdRequest(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public static CacheableInterstitialRequest create(Context context, String placementId) {
        // The wrapper's SDK set-up runs before any InterstitialAd is built.
        FacebookAdWrapper.ensureInitialized();
        return new FacebookCacheableInterstitialAdRequest(new InterstitialAd(context, placementId));
    }

    @Override
    public void addListener(IInterstitialAdUnitListener listener) {
        listenerAdapter.addListener(listener);
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
    }

    @Override
    public String getSearchModifier() {
        return null;
    }

    @Override
    public void handleReceivedAd(InterstitialAdReceiver receivedListener) {
        // The receiver is told at once, with no check of whether the load has finished; the
        // adapter's onReceivedAd is what marks a finished load.
        receivedListener.onReceivedAd();
    }

    @Override
    public void handleShowAd() {
        interstitialAd.show();
    }

    @Override
    public void start() {
        // The adapter goes in through the load config, so this load's callbacks reach it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listenerAdapter).build());
    }

    private static class ListenerAdapter extends InterstitialAdUnitListenerAdapterBase implements InterstitialAdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            // The wrapper turns the SDK error into a message string before the listeners get it.
            onAdFailure(FacebookAdWrapper.formatFailureMessage(adError));
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onReceivedAd();
        }

        @Override
        public void onAdClicked(Ad ad) {
            onAdClicked();
        }

        /**
         * Impressions are not passed on; listeners learn of display only through
         * onInterstitialDisplayed.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            onAdShown();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            onAdDismissed();
        }
    }
}
