// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.applovin.exoplayer2.l;

public final class w_2 {
    /** A queued listener event. */
    public static final class b_2 {
    }

    /** Delivers the event to the listener set; this stand-in has no listeners. */
    public static void a(w_2 set, b_2 event) {
    }
}
