// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): what an
// interstitial adapter reports to the SDK.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);
}
