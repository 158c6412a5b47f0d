// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.smaato.sdk.nativead;

/** A loaded native ad. */
public final class NativeAdResponse {
}
