// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the ad source
// that served a response (the stand-in's ResponseInfo names none).
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    public abstract String getAdSourceName();

    public abstract String getAdSourceInstanceName();
}
