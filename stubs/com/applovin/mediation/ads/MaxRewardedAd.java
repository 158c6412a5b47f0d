// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): the rewarded ad. Nothing is
// fetched: a load answers on the main thread with an ad (network "AppLovin"), or with no fill when
// the system property "ads.nofill" is true; a show reports displayed, the reward, then hidden. No
// revenue is paid.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (Boolean.getBoolean("ads.nofill")) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() { return MaxInterstitialAd.NO_FILL; }
                    public String getMessage() { return "No fill"; }
                });
                return;
            }
            loaded = new MaxAd() {
                public String getAdUnitId() { return adUnitId; }
                public String getNetworkName() { return "AppLovin"; }
            };
            listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null || listener == null) return;
        loaded = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad, new MaxReward() {});
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }
}
