// Stand-in for the AppsFlyer SDK's logger (com.appsflyer:af-android-sdk), which no registry here serves: the member unnamed.CallbackDispatcher (its last branch) calls.
package com.appsflyer;

import com.appsflyer.sdk_base.logger.AFLoggerBase;
import com.appsflyer.sdk_base.logger.LogTag;

import kotlin.Unit;

public final class AFLogger {
    /** Hands a tagged message to one of the SDK's loggers; this stand-in has no SDK logger, so nothing is logged. */
    public static Unit k(LogTag tag, String message, AFLoggerBase logger) {
        return Unit.INSTANCE;
    }
}
