// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A value kept in a Bundle. */
public final class p_2 implements g_2 {
    private p_2() {
    }

    /** Makes the value back from a Bundle; this stand-in keeps no values, so there is none. */
    public static g_2 b(Bundle bundle) {
        return null;
    }
}
