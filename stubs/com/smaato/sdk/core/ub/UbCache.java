// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.core.ub;

/** The cache of ad markups. */
public final class UbCache {
    private UbCache() {
    }

    /** Whether the markup is to be kept; this stand-in caches nothing. */
    public static boolean a(AdMarkup markup) {
        return false;
    }
}
