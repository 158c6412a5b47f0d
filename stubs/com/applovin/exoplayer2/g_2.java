// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A value that can be kept in a Bundle. */
public interface g_2 {
    /** Makes a value back from a Bundle. */
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
