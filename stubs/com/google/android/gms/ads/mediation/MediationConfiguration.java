// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): one mediation
// configuration handed to an adapter's initialize.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
