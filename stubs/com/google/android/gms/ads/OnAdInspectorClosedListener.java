// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): told when the ad inspector closes.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
