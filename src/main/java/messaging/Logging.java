/*
 * Static helpers that write debug and error lines to the Android log under the Messaging tag.
 */
package messaging;

import android.util.Log;

/** The messaging part's log. */
public final class Logging {
    private static final String TAG = "Messaging";

    private Logging() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
