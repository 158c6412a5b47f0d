// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.interstitial.framework;

/** The interstitial module. */
public final class InterstitialModuleInterface {
    private InterstitialModuleInterface() {
    }

    /** Whether the flag lets the module through: the flag itself. */
    public static boolean d(Boolean enabled) {
        return enabled;
    }
}
