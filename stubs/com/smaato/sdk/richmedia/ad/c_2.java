// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.richmedia.ad;

/** A rich media ad step. */
public final class c_2 {
    private c_2() {
    }

    /** What a failed rich media load turns into; this stand-in loads nothing, so there is none. */
    public static Object a(Throwable error) {
        return null;
    }
}
