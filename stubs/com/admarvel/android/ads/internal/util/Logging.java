// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): its logger, to the Android log.
package com.admarvel.android.ads.internal.util;

import android.util.Log;

public class Logging {
    public static void log(String message) {
        Log.d("AdMarvel", message);
    }
}
