// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the deferred SDK step unnamed.ActionRunnable2 (kind 8) runs. There is no SDK behind it: it does nothing.
package com.appsflyer.internal;

import android.content.Context;

public class AFg1tSDK {
    public static void a(AFg1tSDK first, AFh1pSDK second, Context context) {
    }
}
