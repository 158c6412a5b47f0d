// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): what the
// stand-in's full-screen ads (app-open, interstitial) share. Nothing is fetched or drawn: a load
// answers on the main thread with an ad or with no fill (AdRequest), and a show reports shown,
// then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = new ResponseInfo();

    /** Answers the load on the main thread, as the SDK does. */
    protected static void answer(AdRequest request, Runnable onLoaded, LoadFailure onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.isFilled()) {
                onLoaded.run();
            } else {
                onFailed.onFailed(LoadAdError.noFill());
            }
        });
    }

    public interface LoadFailure {
        void onFailed(LoadAdError error);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** The stand-in's ads are never paid: the listener is kept and never called. */
    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Reports shown, then dismissed, on the main thread. */
    protected void reportShowAndDismiss() {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
