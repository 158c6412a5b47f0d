// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: an SDK-internal type unnamed.ActionRunnable2 (kind 13) passes on.
package com.vungle.ads.internal.downloader;

public class l {
}
