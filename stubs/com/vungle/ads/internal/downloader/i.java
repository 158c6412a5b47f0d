// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the deferred download step unnamed.ActionRunnable2 (kind 13) runs. There is no SDK behind it: it does nothing.
package com.vungle.ads.internal.downloader;

public class i {
    public static void a(i downloader, l request, e listener) {
    }
}
