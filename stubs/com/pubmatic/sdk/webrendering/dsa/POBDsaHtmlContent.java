// Stand-in for the PubMatic OpenWrap SDK, which no registry here serves: the DSA page content and the two deferred
// steps unnamed.ActionRunnable2 (kinds 11, 12) runs. There is no SDK behind them: they do nothing.
package com.pubmatic.sdk.webrendering.dsa;

import android.content.Context;

public class POBDsaHtmlContent {
    public interface OnContentListener {
    }

    public static void b(Context context, POBDsaHtmlContent content, OnContentListener listener) {
    }

    public static void c(String html, POBDsaHtmlContent content, OnContentListener listener) {
    }
}
