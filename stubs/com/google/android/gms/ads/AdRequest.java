// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): an ad request.
// Nothing is fetched; it only carries the request to the stand-in ad's load.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Whether a load of this request answers with an ad: no fill when the "ads.nofill" system property is true. */
    boolean isFilled() {
        return !Boolean.getBoolean("ads.nofill");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
