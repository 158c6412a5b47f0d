// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

/** Collects the player's analytics events. */
public final class a_2 {
    private a_2() {
    }

    /** Tells the listener of a round of events with their flags; this stand-in has no player events to tell. */
    public static void i0(b_2 listener, m_2 flags) {
    }
}
