// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: an SDK-internal type unnamed.ActionRunnable2 (its default kind) passes on.
package com.vungle.ads.internal.model;

public class j3 {
}
