// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the interface unnamed.MultiPurposeDelegate implements.
package com.appsflyer.internal;

import android.net.Uri;

import java.util.Map;

public interface AFe1mSDK {
    Map fetch(Uri uri);
}
