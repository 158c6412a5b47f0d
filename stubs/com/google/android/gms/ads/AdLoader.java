// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the native ad
// loader. Nothing is fetched: a load answers on the main thread with the plainest native ad, or
// with no fill (AdRequest).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.isFilled()) {
                if (nativeListener != null) {
                    // This stub hands out a fixed native ad with headline "Ad", unlike the real
                    // SDK, which carries the served ad's content.
                    nativeListener.onNativeAdLoaded(new NativeAd() {
                        @Override
                        public String getHeadline() {
                            return "Ad";
                        }

                        @Override
                        public void destroy() {
                        }
                    });
                }
                if (adListener != null) adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * This stub ignores the context and ad unit id, which the real SDK uses to request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
