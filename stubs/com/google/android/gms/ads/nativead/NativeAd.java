// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): a native ad.
// The stand-in's ad is the plainest one: its headline is the word "Ad" and it has no other assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
