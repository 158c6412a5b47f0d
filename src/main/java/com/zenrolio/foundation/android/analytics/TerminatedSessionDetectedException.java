package com.zenrolio.foundation.android.analytics;

/** Lost name, written from its caller (NativeCrashDetector$1): reported when the previous session never stopped. */
public class TerminatedSessionDetectedException extends Exception {
}
