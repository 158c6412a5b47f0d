// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): why the ad inspector failed.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
