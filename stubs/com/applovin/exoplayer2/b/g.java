// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.applovin.exoplayer2.b;

public final class g {
    /** An audio-sink event listener. */
    public static final class a_2 {
        /** Hands the message of an audio-sink event to the listener; this stand-in has no player to tell. */
        public static void g(a_2 listener, String message) {
        }
    }
}
