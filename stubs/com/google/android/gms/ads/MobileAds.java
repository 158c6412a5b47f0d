// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the SDK entry.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    /** The ad inspector is AdMob's own screen, absent here: the listener hears that it could not open. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError(0, "The ad inspector is not in this build", "com.google.android.gms.ads"));
    }
}
