// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.d;

/** A DRM session event listener. */
public final class g {
    private g() {
    }

    /** Hears a DRM session event. */
    public interface a_2 {
        void a();

        void b();
    }
}
