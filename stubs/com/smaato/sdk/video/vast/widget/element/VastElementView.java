// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementView {
    /** Reports a click on a link of the element; this stand-in shows no VAST ads, so there is no one to tell. */
    public static void g(VastElementView view, String link) {
    }
}
