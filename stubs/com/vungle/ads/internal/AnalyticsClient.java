// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the deferred error report unnamed.ActionRunnable2 (kind 0) runs. There is no SDK behind it: it sends nothing.
package com.vungle.ads.internal;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

public class AnalyticsClient {
    public static void b(Sdk.SDKError.Reason reason, String message, s logEntry) {
    }
}
