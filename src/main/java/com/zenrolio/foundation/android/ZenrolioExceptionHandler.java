package com.zenrolio.foundation.android;

import unnamed.AnalyticsLogger;
import unnamed.AnalyticsSession;

/**
 * Reports uncaught exceptions to the analytics logger (a), with the session (b) they ended.
 */
public final class ZenrolioExceptionHandler {
    public AnalyticsLogger a;
    public AnalyticsSession b;

    /**
     * Either field may still be null when a crash comes early in the start.
     */
    public void report(Thread thread, Throwable throwable) {
        if (a == null) {
            return;
        }
        if (b != null) {
            a.setKey("session", String.valueOf(b.getNumber()));
        }
        a.log("Uncaught exception in " + thread.getName() + ": " + throwable);
    }
}
