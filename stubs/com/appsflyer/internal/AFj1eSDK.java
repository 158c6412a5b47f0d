// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the member unnamed.ServiceProviders calls.
package com.appsflyer.internal;

public final class AFj1eSDK {
    /** The SDK's lazily created internal component; this stand-in has no SDK to create it from. */
    public static Object a() {
        return null;
    }
}
