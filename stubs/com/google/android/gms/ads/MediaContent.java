// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): a native ad's
// media. The stand-in's native ad has none, so nothing hands one out.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    float getDuration();

    float getAspectRatio();
}
