// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.banner.widget;

/** Loads a banner view. */
public final class BannerViewLoader {
    private BannerViewLoader() {
    }

    /** What a failed banner load turns into; this stand-in loads nothing, so there is none. */
    public static Object A(Throwable error) {
        return null;
    }

    /** What a failed banner load turns into; this stand-in loads nothing, so there is none. */
    public static Object B(Throwable error) {
        return null;
    }
}
