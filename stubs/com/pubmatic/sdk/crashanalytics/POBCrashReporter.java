// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which no registry here serves: the member unnamed.MultiPurposeDelegate calls.
package com.pubmatic.sdk.crashanalytics;

import com.pubmatic.sdk.common.network.POBNetworkResult;

public final class POBCrashReporter {
    /** The SDK's handling of its crash-report upload result; this stand-in sends no reports. */
    public static void b(POBNetworkResult result) {
    }
}
