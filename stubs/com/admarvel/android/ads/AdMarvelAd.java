// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a received ad.
package com.admarvel.android.ads;

import android.content.Context;

public class AdMarvelAd {
    public void firePixelOfCustomAdEvents(String event, Context context, Object extra) {
    }
}
