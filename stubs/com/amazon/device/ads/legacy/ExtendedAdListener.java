// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it), legacy Mobile Ads API: an ad's listener.
package com.amazon.device.ads.legacy;

import android.graphics.Rect;

public interface ExtendedAdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError error);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);

    void onAdResized(Ad ad, Rect positionOnScreen);

    void onAdExpired(Ad ad);

    void onAdShown(Ad ad);
}
