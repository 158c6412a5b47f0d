// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.g.e;

/** An ID3 decoder. */
public final class g {
    private g() {
    }

    /** Picks the ID3 frames to decode. */
    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    /** The filter that decodes no frame. */
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
