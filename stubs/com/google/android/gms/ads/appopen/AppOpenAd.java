// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the app-open ad.
// A load answers with an ad or no fill (see FullScreenAd); show reports shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd() {};
        answer(request, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        reportShowAndDismiss();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
