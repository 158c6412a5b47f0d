// Stand-in for the Yahoo Mobile SDK (com.yahoo.mobile.ads), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.yahoo.ads;

/** A loaded video ad. */
public final class m0_2 {
    public int duration;
}
