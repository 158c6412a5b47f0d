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
}
