// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the deferred SDK step unnamed.ActionRunnable2 (kind 7) runs. There is no SDK behind it: it does nothing.
package com.appsflyer.internal;

public class AFe1wSDK {
    public static void b(AFe1ySDK first, AFd1cSDK second, AFe1wSDK third) {
    }
}
