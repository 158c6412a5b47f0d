// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.e.h_2;

/** An extractor factory with an ID3 frame filter. */
public final class d {
    private d() {
    }

    /** The extractors this factory makes; this stand-in has none. */
    public static h_2[] e() {
        return new h_2[0];
    }

    /** Whether an ID3 frame is to be decoded; this stand-in decodes none. */
    public static boolean f(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
