// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): the interstitial.
// It loads nothing: a request reports no ad to its listener; display shows nothing.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class AdMarvelInterstitialAds {
    private AdMarvelInterstitialAdListener listener;

    public AdMarvelInterstitialAds(Context context) {
    }

    public void setListener(AdMarvelInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams, String partnerId, String siteId) {
        if (listener != null) {
            listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, this, AdMarvelUtils.NO_AD_FOUND,
                AdMarvelUtils.getErrorReason(AdMarvelUtils.NO_AD_FOUND));
        }
    }

    public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelAd adMarvelAd) {
    }

    public interface AdMarvelInterstitialAdListener {
        void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds adMarvelInterstitialAds);

        void onClickInterstitialAd(String url, AdMarvelInterstitialAds adMarvelInterstitialAds);

        void onCloseInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds);

        void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds,
            int errorCode, AdMarvelUtils.ErrorReason errorReason);

        void onInterstitialAdUnloaded(AdMarvelInterstitialAds adMarvelInterstitialAds);

        void onInterstitialDisplayed(AdMarvelInterstitialAds adMarvelInterstitialAds);

        void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds,
            AdMarvelAd adMarvelAd);

        void onRequestInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds);
    }
}
