// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the value of a
// paid impression. The stand-in's ads are never paid, so nothing hands one out.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract long getValueMicros();

    public abstract String getCurrencyCode();

    public abstract int getPrecisionType();
}
