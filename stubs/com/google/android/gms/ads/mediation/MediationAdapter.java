// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the lifecycle
// calls of a mediation adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
    void onDestroy();

    void onPause();

    void onResume();
}
