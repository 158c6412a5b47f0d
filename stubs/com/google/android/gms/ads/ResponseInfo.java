// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): what a load's
// response tells. Nothing is fetched, so there is no response id, no winning ad source and no extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    public String getResponseId() {
        return null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }

    public Bundle getResponseExtras() {
        return new Bundle();
    }
}
