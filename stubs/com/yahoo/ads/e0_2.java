// Stand-in for the Yahoo Mobile SDK (com.yahoo.mobile.ads), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.yahoo.ads;

import android.util.Log;

/** The SDK's logger settings. */
public final class e0_2 {
    /** Whether messages of the given android.util.Log level are logged. */
    public static boolean g(int level) {
        return Log.isLoggable("YahooAds", level);
    }
}
