/*
 * Singleton CrashReporter that forwards every call to a replaceable static delegate. Until
 * setDelegate installs a reporter, calls go to a DefaultLogger that is created on first use,
 * cached in fallback and reused. Once a delegate is set, later calls go to it instead.
 */
package unnamed;

import java.util.Map;

import lib.framework.common.android.crash.CrashReporter;

public final class GlobalLogger implements CrashReporter {

    public static final GlobalLogger INSTANCE = new GlobalLogger();

    /**
     * Whenever this is non-null it wins over fallback.
     */
    public static CrashReporter delegate;

    public static DefaultLogger fallback;

    /**
     * The lookup goes to delegate first, then the cached fallback, then a new DefaultLogger that
     * is stored as fallback.
     */
    public static CrashReporter resolveDelegate() {
        CrashReporter instance = delegate;
        if (instance == null) {
            instance = fallback;
            if (instance == null) {
                DefaultLogger defaultLogger = new DefaultLogger();
                instance = defaultLogger;
                fallback = defaultLogger;
            }
        }
        return instance;
    }

    @Override
    public final void log(String message) {
        resolveDelegate().log(message);
    }

    @Override
    public final void logError(String message, Throwable throwable) {
        resolveDelegate().logError(message, throwable);
    }

    @Override
    public final void recordEvent(AnalyticsEvent2 event) {
        resolveDelegate().recordEvent(event);
    }

    @Override
    public final void recordException(Throwable throwable) {
        resolveDelegate().recordException(throwable);
    }

    @Override
    public final void recordExceptionWithAttributes(Throwable throwable, Map attributes) {
        resolveDelegate().recordExceptionWithAttributes(throwable, attributes);
    }

    @Override
    public final void setCustomKey(String key, String value) {
        resolveDelegate().setCustomKey(key, value);
    }

    /**
     * Passing null sends later calls back to the fallback.
     */
    public static void setDelegate(CrashReporter loggerConfig) {
        delegate = loggerConfig;
    }
}
