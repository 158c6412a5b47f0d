// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): the app-open ad. Nothing is
// fetched: a load answers on the main thread with no fill, so there is never an ad to show.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdLoadFailed(adUnitId, new MaxError() {
                public int getCode() { return MaxInterstitialAd.NO_FILL; }
                public String getMessage() { return "No fill"; }
            });
        });
    }

    public void showAd() {
    }
}
