// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): the banner view. Nothing is
// fetched: a load answers on the main thread with no fill; no ad is shown and no revenue is paid.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void stopAutoRefresh() {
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

    public void destroy() {
        listener = null;
    }
}
