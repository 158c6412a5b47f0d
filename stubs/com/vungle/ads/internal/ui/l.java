// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the back step of the ad's screen
// that unnamed.BackInvocationCallback (its default kind) runs. There is no SDK behind it: it does nothing.
package com.vungle.ads.internal.ui;

public class l {
    public static void b(l screen) {
    }
}
