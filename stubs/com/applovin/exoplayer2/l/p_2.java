// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.l;

/** A set of listeners. */
public final class p_2 {
    private p_2() {
    }

    /** Runs once the listeners heard a round of events, with the flags of those events. */
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
