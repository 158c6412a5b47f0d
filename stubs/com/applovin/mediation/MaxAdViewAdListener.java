// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): a banner view's events.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
