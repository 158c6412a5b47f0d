// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): what a banner
// adapter reports to the SDK.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);
}
