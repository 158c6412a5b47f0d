// Stand-in for the AppsFlyer SDK's purchase connector (com.appsflyer:af-android-sdk), which no registry here serves: the member unnamed.FunctionDispatcher (kind 19) calls.
package com.appsflyer.internal.connectors.callbacks;

import com.android.billingclient.api.Purchase;

public final class BillingLibraryAsyncListenersImpl {
    /** The connector's handling of one purchase; this stand-in has no SDK to hand it to. */
    public static Object a(Purchase purchase) {
        return null;
    }
}
