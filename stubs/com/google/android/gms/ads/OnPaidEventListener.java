// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the listener of
// paid impressions. The stand-in's ads are never paid, so it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
