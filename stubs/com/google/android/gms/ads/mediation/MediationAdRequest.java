// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the request an
// adapter is asked to fill.
package com.google.android.gms.ads.mediation;

import java.util.Set;

public interface MediationAdRequest {
    Set<String> getKeywords();
}
