// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): told when an
// adapter's initialization has finished.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
