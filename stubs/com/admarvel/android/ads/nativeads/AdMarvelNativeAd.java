// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a native ad, filled by an adapter.
package com.admarvel.android.ads.nativeads;

import java.util.HashMap;

public class AdMarvelNativeAd {
    public void updateNativeAdFromAdapter(HashMap<String, Object> assets) {
    }
}
