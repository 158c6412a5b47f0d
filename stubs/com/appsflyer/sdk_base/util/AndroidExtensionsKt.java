// Stand-in for the AppsFlyer SDK's base utilities (com.appsflyer:af-android-sdk), which no registry here serves: the member unnamed.FunctionDispatcher (kind 5) calls.
package com.appsflyer.sdk_base.util;

public final class AndroidExtensionsKt {
    /** One byte as two lowercase hex digits (the SDK's digests are written as hex). */
    public static String a(Byte value) {
        return String.format("%02x", value);
    }
}
