/*
 * A CrashReporter that writes everything to the Android log under the tag "GlobalLogger".
 * Messages, events and keys go at debug level; errors and exceptions go at error level with their
 * stack traces. Nothing is sent anywhere else.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

import lib.framework.common.android.crash.CrashReporter;

/** Lost name, written from its caller (GlobalLogger): the fallback logger, to the Android log. */
public class DefaultLogger implements CrashReporter {
    private static final String TAG = "GlobalLogger";

    @Override
    public void log(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    @Override
    public void recordEvent(AnalyticsEvent2 event) {
        Log.d(TAG, "Event: " + event);
    }

    @Override
    public void recordException(Throwable throwable) {
        Log.e(TAG, "Exception", throwable);
    }

    @Override
    public void recordExceptionWithAttributes(Throwable throwable, Map attributes) {
        // The attributes map joins the message through its toString.
        Log.e(TAG, "Exception " + attributes, throwable);
    }

    @Override
    public void setCustomKey(String key, String value) {
        Log.d(TAG, "Key: " + key + "=" + value);
    }
}
