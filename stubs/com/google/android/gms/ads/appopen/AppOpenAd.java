// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the app-open ad.
// A load answers with an ad or no fill (see FullScreenAd); show reports shown, then dismissed.
// Also AdMob 19's load with an orientation and its onAppOpenAd* callbacks.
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

    /** AdMob 19's load (with an orientation); it answers through the callback's onAppOpenAd* calls. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd() {};
        answer(request, () -> callback.onAppOpenAdLoaded(ad), error -> callback.onAppOpenAdFailedToLoad(error.getCode()));
    }

    public void show(Activity activity) {
        reportShowAndDismiss();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }

        /** AdMob 19's callbacks of the load with an orientation. */
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
