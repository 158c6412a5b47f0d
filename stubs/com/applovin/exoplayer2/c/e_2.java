// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.applovin.exoplayer2.c;

/** Decoder counters. */
public final class e_2 {
}
