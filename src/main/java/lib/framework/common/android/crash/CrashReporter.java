package lib.framework.common.android.crash;

import java.util.Map;

import unnamed.AnalyticsEvent2;

/**
 * Lost name, written from its callers (GlobalLogger, which names it AnalyticsLogger, a name the
 * built analytics logger already has; NativeCrashDetector$1's reporter): where log lines, events,
 * exceptions and custom keys of a crash report go.
 */
public interface CrashReporter {
    void log(String message);

    void logError(String message, Throwable throwable);

    void recordEvent(AnalyticsEvent2 event);

    void recordException(Throwable throwable);

    void recordExceptionWithAttributes(Throwable throwable, Map attributes);

    void setCustomKey(String key, String value);
}
