// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: an SDK-internal type unnamed.ActionRunnable2 (kind 8) passes on.
package com.appsflyer.internal;

public class AFh1pSDK {
}
