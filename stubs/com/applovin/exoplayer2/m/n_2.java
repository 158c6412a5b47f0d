// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public final class n_2 {
    /** A video-renderer event dispatcher. */
    public static final class a_2 {
        /** Reports a released decoder by name; this stand-in has no renderer to tell. */
        public static void f(a_2 dispatcher, String decoderName) {
        }

        /** Reports decoder counters; this stand-in has no renderer to tell. */
        public static void d(a_2 dispatcher, e_2 counters) {
        }
    }
}
