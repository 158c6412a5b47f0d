/*
 * Translates AdMarvel interstitial SDK callbacks into the generic events of
 * InterstitialAdUnitListenerAdapterBase. Constructing it installs an InnerAdapter as the wrapper's
 * single inner listener, so the wrapper's own SDK listener forwards each callback here. Click,
 * close, failure, display and receipt then become onAdClicked, onAdDismissed, onAdFailure,
 * onAdShown and onReceivedAd.
 */
package com.zenrolio.foundation.advertising.admarvel;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnitListenerAdapterBase;

public class AdMarvelInterstitialAdListenerAdapter extends InterstitialAdUnitListenerAdapterBase {
    /**
     * setListener replaces rather than adds, so a second adapter built on the same wrapper would
     * take over every callback and this one would receive none.
     */
    public AdMarvelInterstitialAdListenerAdapter(AdMarvelInterstitialAdWrapper adMarvelInterstitialAdWrapper) {
        adMarvelInterstitialAdWrapper.setListener(new InnerAdapter());
    }

    /**
     * A non-static inner class, so each callback can call the outer adapter's base-class event
     * methods; the private constructor means only the outer constructor creates one.
     */
    public class InnerAdapter implements AdMarvelInterstitialAds.AdMarvelInterstitialAdListener {
        private InnerAdapter() {
        }

        /**
         * Activity launch, unload and request callbacks have no matching generic event and are
         * ignored.
         */
        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds adMarvelInterstitialAds) {
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onClickInterstitialAd(String url, AdMarvelInterstitialAds adMarvelInterstitialAds) {
            AdMarvelInterstitialAdListenerAdapter.this.onAdClicked();
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onCloseInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds) {
            AdMarvelInterstitialAdListenerAdapter.this.onAdDismissed();
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, int errorCode, AdMarvelUtils.ErrorReason errorReason) {
            // The numeric error code is dropped; the message carries only the network and the
            // reason, with "(unknown)" standing in for either one when it is null.
            AdMarvelInterstitialAdListenerAdapter.this.onAdFailure(AdMarvelInterstitialAdWrapper.formatFailureMessage(sdkAdNetwork, errorReason));
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onInterstitialAdUnloaded(AdMarvelInterstitialAds adMarvelInterstitialAds) {
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onInterstitialDisplayed(AdMarvelInterstitialAds adMarvelInterstitialAds) {
            AdMarvelInterstitialAdListenerAdapter.this.onAdShown();
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, AdMarvelAd adMarvelAd) {
            AdMarvelInterstitialAdListenerAdapter.this.onReceivedAd();
        }

        @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
        public void onRequestInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds) {
        }
    }
}
