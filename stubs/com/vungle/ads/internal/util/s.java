// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: an SDK-internal type unnamed.ActionRunnable2 (kind 0) passes on.
package com.vungle.ads.internal.util;

public class s {
}
