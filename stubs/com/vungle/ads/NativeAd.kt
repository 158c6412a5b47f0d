// Stand-in for Vungle (Liftoff) SDK's com.vungle.ads.NativeAd, which no registry serves: only the
// member the built code calls. No ad is ever loaded, so there is no view to release.
package com.vungle.ads

open class NativeAd {
    open fun unregisterView() {}
}
