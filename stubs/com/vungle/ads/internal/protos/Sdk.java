// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the SDK error reason type unnamed.ActionRunnable2 (kind 0) passes on. Its values are not known here.
package com.vungle.ads.internal.protos;

public final class Sdk {
    public static final class SDKError {
        public enum Reason {
        }
    }
}
