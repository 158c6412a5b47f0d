// Stand-in for the AppLovin SDK (applovin-sdk; no registry serves it): the user's consent, held as set.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
