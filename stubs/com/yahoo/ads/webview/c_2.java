// Stand-in for the Yahoo Mobile SDK (com.yahoo.mobile.ads), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.yahoo.ads.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/** The SDK's ad web view. */
public class c_2 extends WebView {
    public static final Logger m = new Logger();

    public c_2(Context context) {
        super(context);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("YahooAds", message);
        }
    }
}
