// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h_2;

/** An extractor factory. */
public final class e_2 {
    private e_2() {
    }

    /** The extractors this factory makes; this stand-in has none. */
    public static h_2[] e() {
        return new h_2[0];
    }
}
