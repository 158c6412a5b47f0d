// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): its static helpers and enums.
package com.admarvel.android.ads;

import android.app.Activity;

import java.util.Map;

public class AdMarvelUtils {
    /** The code of a request that found no ad (the AdColony adapter reports 205 for one). */
    public static final int NO_AD_FOUND = 205;

    public static void initialize(Activity activity, Map<SDKAdNetwork, String> publisherIds) {
    }

    public static ErrorReason getErrorReason(int errorCode) {
        return errorCode == NO_AD_FOUND ? ErrorReason.NO_AD_FOUND : ErrorReason.INTERNAL_ERROR;
    }

    public enum ErrorReason {
        NO_AD_FOUND, INTERNAL_ERROR
    }

    public enum SDKAdNetwork {
        ADMARVEL
    }

    public enum AdMarvelVideoEvents {
        START, COMPLETE
    }
}
