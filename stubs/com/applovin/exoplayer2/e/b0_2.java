// Stand-in for the AppLovin SDK's bundled ExoPlayer (com.applovin:applovin-sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    private b0_2() {
    }

    /** The extractors for a stream at uri with the response headers map: those the factory makes. */
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    /** The factory that makes no extractors. */
    public static h_2[] b() {
        return new h_2[0];
    }
}
