// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the member unnamed.MultiPurposeDelegate calls.
package com.appsflyer.internal;

import android.net.Uri;

import java.util.Map;

public final class AFf1zSDK {
    /** The SDK's fetch of the given deep-link URI; this stand-in has no SDK to fetch with. */
    public static Map a(Uri uri) {
        return null;
    }
}
