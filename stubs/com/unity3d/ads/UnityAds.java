// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK, not served by any registry): the SDK is
// never started here, so it is never initialized.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
