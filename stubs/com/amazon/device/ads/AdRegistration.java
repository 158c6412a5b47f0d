// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it): the SDK's switches.
package com.amazon.device.ads;

public class AdRegistration {
    private static boolean testing;
    private static boolean logging;

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    // The SDK's start and its settings for the AppLovin provider (AppLovinAdProvider); held as set.
    private static String appKey;
    private static DTBAdNetworkInfo adNetworkInfo;
    private static String[] mraidSupportedVersions;
    private static MRAIDPolicy mraidPolicy;

    public static void getInstance(String appKey, android.content.Context context) {
        AdRegistration.appKey = appKey;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
